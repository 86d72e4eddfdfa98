package com.abc.agency.baseui.presenter;

/**
 * What every screen offers its presenter: results, errors, empty data and a loading state.
 */
public interface IBaseUIView {
    void onSuccess(Object... objs);

    void onError(Object... objs);

    void showEmpty(Object... objs);

    void showLoading();

    void hideLoading();
}
