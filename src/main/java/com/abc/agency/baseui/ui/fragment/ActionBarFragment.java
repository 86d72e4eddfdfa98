/*
 * Builds the fragment's view in code as a vertical stack, with the TitleBar on top and a
 * ContentLayout below that holds the subclass's view. Spinner and empty-view calls all act on that
 * ContentLayout. onSuccess and onError hide the spinner, and showEmpty brings up whatever panel
 * setEmptyWithBtn configured.
 */
package com.abc.agency.baseui.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.ui.view.ContentLayout;
import com.abc.agency.baseui.ui.view.TitleBar;

/**
 * A fragment with the app's title bar (mTitleBar) above the view from initView(). After the view
 * is built, initData() and then initListener() run.
 */
public abstract class ActionBarFragment<P extends BasePresenter> extends BaseFragment<P> {
    protected TitleBar mTitleBar;
    private ContentLayout mContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(getContext());
        root.addView(mTitleBar);
        mContent = new ContentLayout(getContext());
        // Height 0 with weight 1 makes the content take all the height left below the title bar.
        root.addView(mContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // initView must come first so initData and initListener can use its views. All three run
        // inside onCreateView, before the view is returned to the fragment.
        mContent.setContent(initView());
        initData();
        initListener();
        return root;
    }

    protected abstract View initView();

    protected abstract void initData();

    protected void initListener() {
    }

    /**
     * Needs onCreateView to have run, because mContent is only assigned there.
     */
    public void showContentLoading() {
        mContent.showSpinner();
    }

    public void hideContentLoading() {
        if (mContent != null) {
            mContent.hideSpinner();
        }
    }

    public void setEmptyWithBtn(int image, String buttonText, View.OnClickListener listener) {
        mContent.setEmptyWithBtn(image, buttonText, listener);
    }

    @Override
    public void onSuccess(Object... objs) {
        hideContentLoading();
    }

    @Override
    public void onError(Object... objs) {
        // super.onError hides the hosting activity's loading dialog; the in-content spinner is
        // hidden separately.
        super.onError(objs);
        hideContentLoading();
    }

    @Override
    public void showEmpty(Object... objs) {
        if (mContent != null) {
            mContent.showEmptyView();
        }
    }
}
