package com.abc.agency.baseui.presenter.homepage;

import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * View of CommentPresenter; onEmpty(code, page) reports a page with no comments.
 */
public interface ICommentView extends IBaseUIView {
    void onEmpty(Object... objects);
}
