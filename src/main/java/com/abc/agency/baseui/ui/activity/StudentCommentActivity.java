/*
 * Shows a paged list of student comments and lets the user reply to comments or delete replies
 * through a CommentPresenter. The CommentsView widget reports pull-to-refresh, load-more, reply
 * and delete gestures to the listener set in initListener, which forwards each to the presenter
 * tagged with a negative request code. The presenter answers through onSuccess, onEmpty or
 * onError. In each, the first argument is that code, and it decides how the other arguments are
 * read and which widget method updates the list. Page 1 is requested on every onResume, so the
 * list reloads whenever the screen comes back to the foreground.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.abc.agency.baseapi.resp.GetCommentsResp;
import com.abc.agency.baseapi.resp.ReplyCommentResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.homepage.CommentPresenter;
import com.abc.agency.baseui.presenter.homepage.ICommentView;
import com.abc.agency.baseui.ui.widget.CommentsView;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 学生评论列表界面
 */
public class StudentCommentActivity extends ActionBarActivity<CommentPresenter>
        implements ICommentView {
    /**
     * Negative request codes passed to the presenter and echoed back as objects[0] in the
     * callbacks, so one callback can tell which request finished.
     */
    private static final int REPLY_COMMENT = -1;
    private static final int DELETE_REPLY = -2;
    private static final int GET_COMMENT = -3;
    private CommentsView mCommentView;


    public static void startStudentCommentActivity(Context context) {
        Intent intent = new Intent(context, StudentCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_comment);


        CrashReport.setUserSceneTag(this, 62972);
        showBackIcon();


        setTitle(R.string.student_comments);
        initView();
        initData();
        initListener();
        // The first fetch is not made here but in onResume, which runs after onCreate; onEmpty
        // clears this loading state.
        showContentLoading();
    }

    private void initView() {
        mCommentView = (CommentsView) findViewById(R.id.comment_view);
    }

    private void initData() {

    }

    private void initListener() {
        mCommentView.setOnCommentViewBehaviorListener(new CommentsView.OnCommentViewBehaviorListener() {
            @Override
            public void onPullToRefresh() {
                if (null != mPresenter) {
                    // Refresh always restarts at page 1, while load-more uses the page number the
                    // widget supplies.
                    mPresenter.getCommentList(GET_COMMENT, 1);
                }
            }

            @Override
            public void onLoadMore(int page) {
                if (null != mPresenter) {
                    mPresenter.getCommentList(GET_COMMENT, page);
                }
            }

            @Override
            public void onDeleteReply(int commentPos, int replyPos) {
                if (null != mPresenter) {
                    mPresenter.deleteReply(DELETE_REPLY, commentPos, replyPos);
                }
            }

            @Override
            public void addReply(String content, int commentPos, int replyPos) {
                if (null != mPresenter) {
                    mPresenter.replyComment(REPLY_COMMENT, content, commentPos, replyPos);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mPresenter) {
            mPresenter.getCommentList(GET_COMMENT, 1);
        }
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        int code = (int) objects[0];
        if (code == REPLY_COMMENT) {
            ToastUtils.showShort(R.string.reply_success);
            ReplyCommentResp replyResp = (ReplyCommentResp) objects[1];
            int postion = (int) objects[2];
            mCommentView.notifyItemChanged(postion, replyResp.data);
        } else if (code == DELETE_REPLY) {
            ToastUtils.showShort(R.string.delete_success);
            ReplyCommentResp replyCommentResp = (ReplyCommentResp) objects[1];
            int postion = (int) objects[2];
            mCommentView.notifyItemChanged(postion, replyCommentResp.data);
        } else if (code == GET_COMMENT) {
            // The instanceof check skips the list update when the third argument is not a comment
            // response.
            if (objects[2] instanceof GetCommentsResp) {
                int page = (int) objects[1];
                GetCommentsResp getCommentsResp = (GetCommentsResp) objects[2];
                mCommentView.setData(page, getCommentsResp.data.content);
            }
        }
    }

    @Override
    public void onEmpty(Object... objects) {
        hideContentLoading();
        int code = (int) objects[0];
        if (code == GET_COMMENT) {
            int page = (int) objects[1];
            if (page > 1) {
                mCommentView.noMore();
            } else {
                mCommentView.showEmptyView();
            }
        }
    }

    @Override
    public void onError(Object... objects) {
        super.onError(objects);
        int code = (int) objects[0];
        if (code == GET_COMMENT) {
            int page = (int) objects[1];
            if (page == 1) {
                if (mCommentView != null) {
                    mCommentView.showErrorView();
                }
            } else {
                mCommentView.setFail((Throwable) objects[2]);
            }
        }
    }

    @Override
    protected CommentPresenter getPresenter() {
        return new CommentPresenter(this);
    }

}
