package com.abc.agency.baseui.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.abc.agency.baseui.utils.SystemBarTintManager;

/**
 * Base of the app's screens: makes the presenter in onCreate (from getPresenter()) and attaches
 * itself to it, tints the status bar and offers a loading dialog.
 */
public class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseUIView {
    protected P mPresenter;
    protected SystemBarTintManager tintManager;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tintManager = new SystemBarTintManager(this);
        if (!isCustomizeTinBar()) {
            tintManager.setTintColor(R.color.colorPrimaryDark);
        }
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /** The screen's presenter; none by default. Called once, in onCreate. */
    protected P getPresenter() {
        return null;
    }

    /** True when the screen sets the status-bar colour itself. */
    public boolean isCustomizeTinBar() {
        return false;
    }

    public Context getContext() {
        return this;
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

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage(getString(R.string.base_loading));
            mLoading.setCancelable(false);
        }
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
