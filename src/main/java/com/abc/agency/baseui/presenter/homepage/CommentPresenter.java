/*
 * Loads the teacher's course comments page by page and sends or deletes the teacher's reply.
 * mComments mirrors the rows shown: page 1 clears it, each non-empty page appends, and each reply
 * answer replaces the comment at its row, so the commentPos given by the view indexes it directly.
 * Every call passes the caller's code back to the view so one view can tell the answers apart.
 */
package com.abc.agency.baseui.presenter.homepage;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.GetCommentsOfCourseResp;
import com.abc.agency.baseapi.resp.GetCommentsResp;
import com.abc.agency.baseapi.resp.ReplyCommentResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Students' comments on the teacher's courses, paged, and the teacher's reply to one of them.
 * Keeps the loaded comments so a row position can be turned into the comment's id.
 */
public class CommentPresenter extends BasePresenter<ICommentView> {

    private static final int PAGE_SIZE = 20;
    /**
     * Positions here match the view's rows, so commentPos must index a comment that is already
     * loaded.
     */
    private final List<GetCommentsOfCourseResp.DataBean> mComments = new ArrayList<>();

    public CommentPresenter(Context context) {
        super(context);
    }

    public void getCommentList(int code, int page) {
        BaseApiApp.apiService(ApiService.class).apiGetTeacherComments(page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<GetCommentsResp>(mView) {
                    @Override
                    protected void onSuccess(GetCommentsResp resp) {
                        if (page == 1) {
                            mComments.clear();
                        }
                        // The clear above has already run for page 1, so a reload that returns
                        // nothing leaves no stale comments. On a later page, the earlier pages are
                        // kept.
                        if (resp.data == null || resp.data.content == null || resp.data.content.isEmpty()) {
                            mView.onEmpty(code, page);
                            return;
                        }
                        mComments.addAll(resp.data.content);
                        mView.onSuccess(code, page, resp);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        // hideLoading runs on success and failure alike; an error is reported with
                        // the page it failed on.
                        if (error.length > 0) mView.onError(code, page, error[0]);
                    }
                });
    }

    public void replyComment(int code, String content, int commentPos, int replyPos) {
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiReplyComment(mComments.get(commentPos).id, content)
                .compose(RxSchedulers.io_main())
                .subscribe(new ReplyCallBack(code, commentPos));
    }

    public void deleteReply(int code, int commentPos, int replyPos) {
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiDeleteReply(mComments.get(commentPos).id)
                .compose(RxSchedulers.io_main())
                .subscribe(new ReplyCallBack(code, commentPos));
    }

    private class ReplyCallBack extends BaseCallBack<ReplyCommentResp> {
        private final int code;
        private final int position;

        ReplyCallBack(int code, int position) {
            super(mView);
            this.code = code;
            this.position = position;
        }

        @Override
        protected void onSuccess(ReplyCommentResp resp) {
            // The server answers with the updated comment, which replaces the old one in place so
            // that later replies use its id.
            mComments.set(position, resp.data);
            mView.onSuccess(code, resp, position);
        }

        @Override
        protected void onFinish(Object... error) {
            hideLoading();
            // Page -1 marks a failed reply or delete, unlike list failures, which carry their page
            // number.
            if (error.length > 0) mView.onError(code, -1, error[0]);
        }
    }
}
