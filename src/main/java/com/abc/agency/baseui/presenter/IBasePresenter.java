package com.abc.agency.baseui.presenter;

/**
 * A presenter is attached to its view once the view has created it.
 */
public interface IBasePresenter<V extends IBaseUIView> {
    void attachView(V view);
}
