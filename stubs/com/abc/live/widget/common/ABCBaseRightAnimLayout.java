// Stands in for com.abc.live.widget.common.ABCBaseRightAnimLayout of the ABC live widget library (not served by
// any registry): the base of the side menus at the right edge of a whiteboard, a LinearLayout.
package com.abc.live.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ABCBaseRightAnimLayout extends LinearLayout {
    public ABCBaseRightAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, Math.max(defStyleAttr, 0));
    }
}
