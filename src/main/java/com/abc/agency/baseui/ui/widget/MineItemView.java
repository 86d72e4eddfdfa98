/*
 * Builds a horizontal row in code from two text views. The title is read from the XML text
 * attribute, and the right-hand text is left to the setters.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One clickable row of the Mine tab: a title (android:text) on the left and an optional text on
 * the right.
 */
public class MineItemView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mRightText;

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        mTitle = new TextView(context);
        mRightText = new TextView(context);
        // Zero width with weight 1 gives the title all spare width, which pushes the right text to
        // the row's end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightText);
        // Index 0 below is android.R.attr.text's place in this one-entry array, and recycle
        // releases the TypedArray. Without the attribute the title starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }
}
