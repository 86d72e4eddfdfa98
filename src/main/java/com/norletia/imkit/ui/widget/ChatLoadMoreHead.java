/*
 * Serves as a pull-to-refresh header that runs a spinner animation while loading. It inflates its
 * layout into itself, binds the spinner, starts the animation when the frame prepares a refresh
 * and stops it when the refresh completes; the other callbacks do nothing.
 */
package com.norletia.imkit.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.pulltorefresh.tyk.library.ptrlib.PtrFrameLayout;
import com.pulltorefresh.tyk.library.ptrlib.PtrUIHandler;
import com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator;

public class ChatLoadMoreHead extends FrameLayout implements PtrUIHandler {
    @BindView(R.id.content_loading)
    SpinKitView contentLoading;

    public ChatLoadMoreHead(@NonNull Context context) {
        this(context, null);
    }

    public ChatLoadMoreHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Every constructor reaches the three-argument form, so init runs however the view is
        // created.
        this(context, attrs, -1);
    }

    public ChatLoadMoreHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_chat_load_more_head, this);
        // Binding must follow the inflate, since contentLoading is looked up among the inflated
        // children.
        ButterKnife.bind(this);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starts on prepare rather than begin, so the spinner already moves while the header is
        // being pulled.
        contentLoading.getIndeterminateDrawable().start();

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stopping here leaves the drawable idle once the refresh completes.
        contentLoading.getIndeterminateDrawable().stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }
}
