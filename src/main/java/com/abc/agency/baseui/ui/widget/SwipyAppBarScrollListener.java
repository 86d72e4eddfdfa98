package com.abc.agency.baseui.ui.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lets the list's pull-to-refresh start only when the list is at its top and the app bar above it
 * is fully open.
 */
public class SwipyAppBarScrollListener extends RecyclerView.OnScrollListener {
    private final View refreshView;
    private boolean appBarOpen = true;

    public SwipyAppBarScrollListener(AppBarLayout appBarLayout, View refreshView, RecyclerView recyclerView) {
        this.refreshView = refreshView;
        appBarLayout.addOnOffsetChangedListener((bar, offset) -> {
            appBarOpen = offset == 0;
            refreshView.setEnabled(appBarOpen && !recyclerView.canScrollVertically(-1));
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        refreshView.setEnabled(appBarOpen && !recyclerView.canScrollVertically(-1));
    }
}
