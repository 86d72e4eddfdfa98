/*
 * Builds a 48dp bar entirely in code. It has a left icon that stays hidden until set, a
 * single-line title centred on the whole bar, and a right-hand LinearLayout that grows as views
 * are added. The right text and the cloud-drive cell are each created on first use and reused
 * afterwards. Every setRightImage call, including showSearch and showBlePen, adds a new icon cell.
 * The bar's background is the primary colour unless setTitleBarBgDrawable replaces it.
 */
package com.abc.agency.baseui.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * The title bar of ActionBarActivity and ActionBarFragment: a left icon, the title in the middle
 * and a row of right-hand views.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView mLeft;
    private final TextView mTitle;
    private final LinearLayout mRight;
    private TextView mRightText;
    private FrameLayout mYunPan;

    public TitleBar(Context context) {
        super(context);
        setBackgroundResource(R.color.colorPrimary);
        // 48dp is converted to pixels by dp().
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        mLeft = new ImageView(context);
        mLeft.setScaleType(ImageView.ScaleType.CENTER);
        mLeft.setVisibility(GONE);
        // The left icon gets a 48dp-wide, full-height touch area, and CENTER draws the image
        // unscaled in its middle.
        LayoutParams lp = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeft, lp);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, independent of which side views are shown.
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);
        mRight = new LinearLayout(context);
        mRight.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Pinned to the right edge, so the row widens leftward as children are added.
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRight, lp);
    }

    /**
     * Converts dip using the display density and truncates to int. For example, 48dp at density
     * 2.75 gives 132 px.
     */
    private int dp(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleBarBgDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    public void setLeftImage(int drawableRes, OnClickListener listener) {
        mLeft.setImageResource(drawableRes);
        mLeft.setOnClickListener(listener);
        // The icon becomes visible only here and stays visible afterwards.
        mLeft.setVisibility(VISIBLE);
    }

    public void setLeftBack(OnClickListener listener) {
        setLeftImage(R.drawable.ic_title_back, listener);
    }

    /** Adds an icon on the right; returns it. */
    public View setRightImage(int drawableRes, OnClickListener listener) {
        // A new icon is made on each call, so calling twice shows two icons. The returned view
        // lets the caller change or hide that one icon later.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageResource(drawableRes);
        image.setOnClickListener(listener);
        addRightView(image);
        return image;
    }

    public void setRightText(String text, OnClickListener listener) {
        // Created on the first call and then only rebound. It keeps the row position it got when
        // first added.
        if (mRightText == null) {
            mRightText = new TextView(getContext());
            mRightText.setTextColor(Color.WHITE);
            mRightText.setGravity(Gravity.CENTER);
            mRightText.setPadding(dp(12), 0, dp(12), 0);
            // Width follows the text plus 12dp padding on each side, unlike the fixed 48dp icon
            // cells.
            mRight.addView(mRightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mRightText.setText(text);
        mRightText.setOnClickListener(listener);
    }

    public TextView getRightText() {
        // null until setRightText has been called.
        return mRightText;
    }

    public void addRightView(View view) {
        // Each view is appended as the rightmost item in a 48dp-wide, full-height cell.
        mRight.addView(view, new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void showSearch(OnClickListener listener) {
        // Each call adds another search icon.
        setRightImage(R.drawable.ic_title_search, listener);
    }

    /** Shows the smart-pen icon on the right. */
    public void showBlePen() {
        // Null listener: the icon is added without a click handler, and each call adds another
        // one.
        setRightImage(R.drawable.ic_title_pen, null);
    }

    /** Shows or hides the cloud-drive icon (id fl_yunpan) on the right. */
    public void showYunPanView(boolean visible, OnClickListener listener) {
        // The cell, with id fl_yunpan, is created and added once. Later calls only swap the
        // listener and toggle visibility, and GONE frees its slot in the row.
        if (mYunPan == null) {
            mYunPan = new FrameLayout(getContext());
            mYunPan.setId(R.id.fl_yunpan);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(R.drawable.ic_title_yunpan);
            mYunPan.addView(image);
            addRightView(mYunPan);
        }
        mYunPan.setOnClickListener(listener);
        mYunPan.setVisibility(visible ? VISIBLE : GONE);
    }
}
