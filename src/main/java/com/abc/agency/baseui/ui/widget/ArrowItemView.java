/*
 * Inflates the row layout into itself, caches its parts and takes the title from the arrowTitle
 * attribute. The setters change the content text and its style, reveal the second line, replace
 * the arrow with the switch, or toggle the divider.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.suke.widget.SwitchButton;

/**
 * A form row: title (attribute arrowTitle), content text, an optional second line, an arrow or a
 * switch, and a divider below.
 */
public class ArrowItemView extends LinearLayout {

    private final TextView mTvContent;
    private final TextView mTvContent2;
    private final View mArrow;
    private final View mDivider;
    private final SwitchButton mSwitchBtn;

    public ArrowItemView(Context context) {
        this(context, null);
    }

    public ArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_arrow_item, this);
        mTvContent = findViewById(R.id.tv_arrow_content);
        mTvContent2 = findViewById(R.id.tv_arrow_content2);
        mArrow = findViewById(R.id.iv_arrow);
        mDivider = findViewById(R.id.v_arrow_divider);
        mSwitchBtn = findViewById(R.id.sb_arrow_switch);
        // When constructed without attrs, no title is found and the title shows empty. The
        // TypedArray is recycled right after use.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemView);
        ((TextView) findViewById(R.id.tv_arrow_title)).setText(a.getString(R.styleable.ArrowItemView_arrowTitle));
        a.recycle();
    }

    /**
     * Takes the View constants VISIBLE, INVISIBLE or GONE.
     */
    public void setDriverVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }

    /**
     * One-way: nothing here brings the arrow back or hides the switch.
     */
    public void showSwitchBtn() {
        mSwitchBtn.setVisibility(VISIBLE);
        mArrow.setVisibility(GONE);
    }

    /**
     * Exposes the switch so callers can set its state and listener.
     */
    public SwitchButton getSwitchBtn() {
        return mSwitchBtn;
    }

    public void setTvContent(String text) {
        mTvContent.setText(text);
    }

    /**
     * The gravity and colour set here remain for later setTvContent(String) calls.
     */
    public void setTvContent(String text, int gravity, int color) {
        mTvContent.setText(text);
        mTvContent.setGravity(gravity);
        mTvContent.setTextColor(color);
    }

    public void setTvContent2(String text) {
        mTvContent2.setText(text);
        // Once shown, the second line stays visible; nothing here hides it again.
        mTvContent2.setVisibility(VISIBLE);
    }
}
