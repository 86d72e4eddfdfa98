/*
 * Adds a fixed gap under every RecyclerView row and paints that gap unless the colour is 0.
 * getItemOffsets reserves the space, and onDraw fills it under each child currently laid out.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of the given size below each row, filled with the given colour (0 = transparent).
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    public SimplePaddingDecoration(Context context, int color, int size) {
        mSize = size;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 only skips the painting; the gap is still reserved.
        if (mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each strip spans the parent's width inside its horizontal padding, starts at the
            // child's bottom edge and is mSize pixels tall.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mSize, mPaint);
        }
    }
}
