/*
 * Keeps the entries in registration order and lays them out on vertical pages of six.
 */
package com.norletia.imkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norletia.imkit.mo.InputMenuPlugView;

import java.util.ArrayList;

/**
 * The chat's "+" menu: its entries in pages of six, one InputMenuPageView a page.
 */
public class InputMenuView extends LinearLayout {
    private final ArrayList<InputMenuPlugView> mItems = new ArrayList<>();

    public InputMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void registerItemMenu(InputMenuPlugView plugView, boolean show) {
        if (!show) {
            return;
        }
        mItems.add(plugView);
        // Rounds size/6 up: 6 items give 1 page, 7 give 2.
        int pages = (mItems.size() + 5) / 6;
        // Pages are only ever added, never removed. Each page is then refreshed with the whole
        // list and its own index.
        while (getChildCount() < pages) {
            addView(new InputMenuPageView(getContext()));
        }
        for (int i = 0; i < pages; i++) {
            ((InputMenuPageView) getChildAt(i)).setData(mItems, i);
        }
    }
}
