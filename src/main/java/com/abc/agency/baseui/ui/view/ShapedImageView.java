/*
 * Draws the image first, then up to two white labels on the bottom edge using one shared paint.
 * Each setter stores its text and invalidates so the next draw shows it. A null text is simply not
 * drawn.
 */
package com.abc.agency.baseui.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image with a short text at its bottom left and bottom right (date and duration of a video).
 */
public class ShapedImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLeftText;
    private String mRightText;

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        // Size is given in sp and converted through the display metrics, so it follows the user's
        // font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setLeftText(String text) {
        mLeftText = text;
        invalidate();
    }

    public void setRightText(String text) {
        mRightText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline sits half a text size above the bottom. If 11sp comes to 33 px in a 300 px
        // tall view, y = 283.5.
        float y = getHeight() - mPaint.getTextSize() / 2;
        if (mLeftText != null) {
            // The left inset is also half the text size, 16.5 px in that example.
            canvas.drawText(mLeftText, mPaint.getTextSize() / 2, y, mPaint);
        }
        if (mRightText != null) {
            // Right-aligned with the same inset. Width 400, text 60 px wide and size 33 gives x =
            // 400 − 60 − 16.5 = 323.5.
            canvas.drawText(mRightText, getWidth() - mPaint.measureText(mRightText) - mPaint.getTextSize() / 2, y, mPaint);
        }
    }
}
