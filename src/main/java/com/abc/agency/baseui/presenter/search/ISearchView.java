package com.abc.agency.baseui.presenter.search;

import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * Search screen: list results come through onSuccess/showEmpty, item actions through these.
 */
public interface ISearchView extends IBaseUIView {

    void onCollectResult(int index, boolean isSuccess);

    void onThumbUpResult(int index, boolean isSuccess);
}
