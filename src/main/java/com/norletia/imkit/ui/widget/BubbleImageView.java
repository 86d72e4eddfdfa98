/*
 * Draws the image as usual, then optionally a dimming layer over its whole area, then a centred
 * white percentage on top. Each setter stores its flag or value and invalidates, so onDraw
 * repaints with it.
 */
package com.norletia.imkit.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A chat image that can be dimmed and show its upload percentage while it is being sent.
 */
public class BubbleImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowShadow;
    private boolean mProgressVisible;
    private int mPercent;

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressVisible(boolean visible) {
        mProgressVisible = visible;
        invalidate();
    }

    public void showShadow(boolean show) {
        mShowShadow = show;
        invalidate();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowShadow) {
            // 0x80000000 is black at alpha 128 of 255, about half see-through.
            mPaint.setColor(0x80000000);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
        if (mProgressVisible) {
            mPaint.setColor(Color.WHITE);
            // 14 times scaledDensity is 14sp in pixels; for example, 42 px at a scaled density of
            // 3.
            mPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The y given here is the text baseline, so the percentage sits a little above the
            // exact centre.
            canvas.drawText(mPercent + "%", getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }
}
