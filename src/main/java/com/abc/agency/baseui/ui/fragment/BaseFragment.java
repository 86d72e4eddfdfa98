package com.abc.agency.baseui.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.abc.agency.baseui.ui.activity.BaseActivity;

/**
 * Base of the app's fragments: makes the presenter in onCreate (from getPresenter()) and attaches
 * itself to it, so the presenter reports to this fragment even when made with the activity.
 */
public class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseUIView {
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /** The fragment's presenter; none by default. Called once, in onCreate. */
    protected P getPresenter() {
        return null;
    }

    @Override
    public void onSuccess(Object... objs) {
    }

    @Override
    public void onError(Object... objs) {
        hideLoading();
    }

    @Override
    public void showEmpty(Object... objs) {
    }

    /** The loading dialog of the hosting screen. */
    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
