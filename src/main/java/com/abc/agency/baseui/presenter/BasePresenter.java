package com.abc.agency.baseui.presenter;

import android.content.Context;

/**
 * Base of all presenters. The view (activity, fragment or BaseView) attaches itself after it has
 * created the presenter, so a presenter made with another Context still reports to its own view.
 */
public class BasePresenter<V extends IBaseUIView> implements IBasePresenter<V> {
    protected V mView;
    protected Context mContext;

    public BasePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    public void showLoading() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    public void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
