/*
 * A PopupWindow whose content is a vertical LinearLayout of text rows. setData rebuilds the rows
 * from the given list. A tap passes that row's PopupWindowMenuMo to whichever listener is set at
 * tap time, so the listener can be set before or after setData.
 */
package com.abc.agency.baseui.ui.view.menupopwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup list of text rows; a tap hands the row's PopupWindowMenuMo to the listener.
 */
public class MenuPopupWindow extends PopupWindow {

    public interface onItemClickListener {
        void onItemClick(PopupWindowMenuMo mo);
    }

    private final Activity mActivity;
    private final LinearLayout mList;
    private onItemClickListener mListener;

    public MenuPopupWindow(Activity activity) {
        // Sized to its content and focusable.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mList = (LinearLayout) getContentView();
        mList.setOrientation(LinearLayout.VERTICAL);
        // With a background set and outside touch allowed, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setData(ArrayList<PopupWindowMenuMo> data) {
        // Old rows are removed, so each call replaces the list instead of appending to it.
        mList.removeAllViews();
        for (PopupWindowMenuMo mo : data) {
            TextView row = new TextView(mActivity);
            row.setText(mo.title);
            row.setTextColor(Color.BLACK);
            // Padding is in raw pixels, not dp.
            row.setPadding(40, 28, 40, 28);
            row.setOnClickListener(v -> {
                // A null listener makes taps do nothing. The popup stays open after a tap, so
                // closing it is left to the listener.
                if (mListener != null) {
                    mListener.onItemClick(mo);
                }
            });
            mList.addView(row);
        }
    }
}
