/*
 * Rebuilds its children from a list, one outlined, rounded TextView per item. Sizes come from the
 * caller's pixel values, and both text and outline use colour c1.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseui.R;

import java.util.List;

/**
 * A row of outlined labels (LabelMo.content, or the text of any other item).
 */
public class ShowLabelsView extends LinearLayout {

    public ShowLabelsView(Context context) {
        super(context);
    }

    public ShowLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLabel(List<?> labels, int textSizePx, float strokeWidth, int spacingPx) {
        // Old labels are removed first, so a null list leaves the row empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        int color = getResources().getColor(R.color.c1);
        for (Object o : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(o instanceof LabelMo ? ((LabelMo) o).content : String.valueOf(o));
            // The text is 80% of textSizePx, so 40 gives 32px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx * 0.8f);
            tv.setTextColor(color);
            tv.setPadding(spacingPx, 0, spacingPx, 0);
            GradientDrawable bg = new GradientDrawable();
            // The stroke is strokeWidth / 5 truncated, with a minimum of 1: 3 gives 1 and 10 gives
            // 2.
            bg.setStroke(Math.max(1, (int) (strokeWidth / 5)), color);
            bg.setCornerRadius(textSizePx / 2f);
            tv.setBackground(bg);
            // The height is textSizePx + spacingPx and the radius is half of textSizePx, so 40 and
            // 10 give a height of 50 and a radius of 20.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, textSizePx + spacingPx);
            // The margin also follows the last label.
            lp.rightMargin = spacingPx;
            addView(tv, lp);
        }
    }
}
