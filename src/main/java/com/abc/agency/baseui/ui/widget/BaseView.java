/*
 * A ContentLayout that is also an IBaseUIView, so its presenter reports straight to the view.
 * Results and errors hide the in-view spinner. showLoading and hideLoading use a blocking
 * ProgressDialog that is created on first use.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.abc.agency.baseui.ui.view.ContentLayout;

/**
 * A view with its own presenter. The presenter (createPresenter()) and the content (initView())
 * are made in the constructor; initData() runs when the view is first attached to a window, so
 * that it sees the subclass's fields and what its owner has set.
 */
public abstract class BaseView<P extends BasePresenter> extends ContentLayout implements IBaseUIView {
    protected P mPresenter;
    private boolean mDataLoaded;
    private ProgressDialog mLoading;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // This runs in the superclass constructor, before the subclass's field initializers.
        // createPresenter and initView must therefore not rely on subclass fields.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The content goes to index 0, beneath the spinner.
        setContent(initView());
    }

    protected abstract View initView();

    protected abstract void initData();

    protected abstract P createPresenter();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps initData to one run even if the view is detached and attached again.
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }

    public void showContentLoading() {
        showSpinner();
    }

    public void hideContentLoading() {
        hideSpinner();
    }

    @Override
    public void onSuccess(Object... objs) {
        hideContentLoading();
    }

    @Override
    public void onError(Object... objs) {
        // An error clears both the in-view spinner and the dialog.
        hideContentLoading();
        hideLoading();
    }

    @Override
    public void showEmpty(Object... objs) {
        // Only the spinner is hidden; ContentLayout's empty panel is not shown here.
        hideContentLoading();
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            // Created once with the view's context and reused by later calls.
            mLoading = new ProgressDialog(getContext());
            mLoading.setMessage(getContext().getString(R.string.base_loading));
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing before the first showLoading.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
