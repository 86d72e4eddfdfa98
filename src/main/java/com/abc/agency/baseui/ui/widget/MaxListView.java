/*
 * Caps a ListView's measured height at a value set at runtime, while still letting the list be
 * shorter than the cap.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose height can be capped.
 */
public class MaxListView extends ListView {

    /**
     * Zero or below, including this default, leaves the parent's height spec unchanged.
     */
    private int mMaxHeight = -1;

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int height) {
        mMaxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // AT_MOST lets the list measure shorter: with a cap of 600, a few short rows give
            // their own height, and many rows stop at 600.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
