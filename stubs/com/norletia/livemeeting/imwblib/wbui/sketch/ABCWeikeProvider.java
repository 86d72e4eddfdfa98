// Stands in for com.norletia.livemeeting.imwblib.wbui.sketch.ABCWeikeProvider, the renderer of the
// live-meeting whiteboard library (not in this repository): it keeps the tool state and the strokes it is
// given (by touch on its surface or by the caller), draws them plainly and writes them to a recording file.
package com.norletia.livemeeting.imwblib.wbui.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ABCWeikeProvider {
    /** color: -1 eraser, 0 black, 1 red, 2 blue; width: 0 small, 1 mid, 2 big. */
    public static class Stroke {
        public final int color;
        public final int width;
        public final int penType;
        public final List<PointF> points = new ArrayList<>();

        Stroke(int color, int width, int penType) {
            this.color = color;
            this.width = width;
            this.penType = penType;
        }
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.BLUE};

    private final View surface;
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke current;
    private Bitmap image;
    private int color;
    private int width;
    private int penType;

    public ABCWeikeProvider(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawBoard(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchDown(e.getX(), e.getY());
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    touchMove(e.getX(), e.getY());
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    touchUp();
                }
                return true;
            }
        };
        surface.setBackgroundColor(Color.WHITE);
    }

    public View getSurface() {
        return surface;
    }

    public void setToolType(int color, int width, int penType) {
        this.color = color;
        this.width = width;
        this.penType = penType;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public void touchDown(float x, float y) {
        current = new Stroke(color, width, penType);
        strokes.add(current);
        touchMove(x, y);
    }

    public void touchMove(float x, float y) {
        if (current != null) {
            current.points.add(new PointF(x, y));
            surface.invalidate();
        }
    }

    public void touchUp() {
        current = null;
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    /** Removes every stroke. */
    public void clean() {
        strokes.clear();
        current = null;
        surface.invalidate();
    }

    /** The picture under the strokes; null removes it. */
    public void setImage(Bitmap image) {
        this.image = image;
        surface.invalidate();
    }

    /** Writes the strokes, one a line: color width penType x,y x,y ... */
    public void save(File file) throws IOException {
        StringBuilder out = new StringBuilder();
        for (Stroke s : strokes) {
            out.append(s.color).append(' ').append(s.width).append(' ').append(s.penType);
            for (PointF p : s.points) {
                out.append(' ').append(p.x).append(',').append(p.y);
            }
            out.append('\n');
        }
        FileWriter writer = new FileWriter(file);
        try {
            writer.write(out.toString());
        } finally {
            writer.close();
        }
    }

    private void drawBoard(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, 0, 0, null);
        }
        for (Stroke s : strokes) {
            paint.setColor(s.color < 0 ? Color.WHITE : COLORS[s.color]);
            paint.setStrokeWidth((s.color < 0 ? 8 : 2) * (s.width + 1) * surface.getResources().getDisplayMetrics().density);
            for (int i = 1; i < s.points.size(); i++) {
                PointF a = s.points.get(i - 1);
                PointF b = s.points.get(i);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
    }
}
