/*
 * Wraps a RefreshLoadRecyclerView and reports pulls and load-more requests to the listener. The
 * owner then feeds results back with setData, noMore, showEmptyView or showErrorView. mPage
 * records the last page delivered. Page 1 replaces the list and other pages append to it. Each row
 * opens a view dialog, a reply editor or a delete confirmation, passing the adapter position and
 * reply index 0.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.resp.GetCommentsOfCourseResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.BaseAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Paged list of students' comments. A tap shows the comment in a LookCommentDialog; "Reply" asks
 * for the teacher's reply and "Delete reply" removes it; both go to the listener.
 */
public class CommentsView extends FrameLayout {

    public interface OnCommentViewBehaviorListener {
        void onPullToRefresh();

        void onLoadMore(int page);

        void onDeleteReply(int commentPos, int replyPos);

        void addReply(String content, int commentPos, int replyPos);
    }

    private final RefreshLoadRecyclerView mList;
    private final CommentAdapter mAdapter = new CommentAdapter();
    private OnCommentViewBehaviorListener mListener;
    /**
     * Starts at 1, so a load-more before any setData asks for page 2.
     */
    private int mPage = 1;

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new RefreshLoadRecyclerView(context);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList.setAdapter(mAdapter, new LinearLayoutManager(context));
        mList.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                // The listener must be set before the user can pull or scroll.
                mListener.onPullToRefresh();
            }

            @Override
            public void onLoadListener() {
                // Asks for the page after the last one delivered: mPage 3 requests page 4. mPage
                // moves only through setData, so a repeated load before a response asks for the
                // same page again.
                mListener.onLoadMore(mPage + 1);
            }
        });
    }

    public void setOnCommentViewBehaviorListener(OnCommentViewBehaviorListener listener) {
        mListener = listener;
    }

    public void setData(int page, List<GetCommentsOfCourseResp.DataBean> comments) {
        // Ends any refresh spinner and clears the empty state before showing rows.
        mPage = page;
        mList.refreshComplete();
        mList.setEmptyShowing(false);
        // Page 1, as from a pull-to-refresh, clears the old rows; other pages are appended after
        // them.
        if (page == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(comments);
        // A full refresh covers both the clear and the bulk add.
        mAdapter.notifyDataSetChanged();
        mList.hideFootView();
    }

    public void notifyItemChanged(int position, GetCommentsOfCourseResp.DataBean comment) {
        // Replaces the comment in place at that adapter position, such as the commentPos given to
        // addReply, and redraws only that row.
        mAdapter.getData().set(position, comment);
        mAdapter.notifyItemChanged(position);
    }

    public void noMore() {
        mList.refreshComplete();
        // noMore(true) stops further load-more requests.
        mList.noMore(true);
    }

    public void showEmptyView() {
        mList.refreshComplete();
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        // false leaves the empty message without a retry action.
        mList.setEmptyShowing(true, getContext().getString(R.string.no_comment), false);
    }

    public void showErrorView() {
        mList.refreshComplete();
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        // The retry action starts a fresh load from page 1 through onPullToRefresh.
        mList.setEmptyShowing(true, getContext().getString(R.string.wifi_not_support), true, v -> mListener.onPullToRefresh());
        mList.setEmptyImage(R.drawable.nowifi);
    }

    public void setFail(Throwable t) {
        mList.setFail(t);
    }

    private class CommentAdapter extends BaseAdapter<GetCommentsOfCourseResp.DataBean, BaseViewHolder> {

        @Override
        public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            BaseViewHolder holder = new BaseViewHolder(view);
            // The position is read at tap time, since a holder is reused for different rows.
            view.setOnClickListener(v -> {
                LookCommentDialog dialog = new LookCommentDialog(getContext());
                dialog.show();
                dialog.setData(getItem(holder.getLayoutPosition()));
            });
            view.findViewById(R.id.tv_comment_reply_btn).setOnClickListener(v -> {
                CommonDialog dialog = new CommonDialog(getContext(),
                    CommonDialog.TYPE_EDIT, getContext().getString(R.string.reply_comment), getContext().getString(R.string.reply_hint),
                    getContext().getString(R.string.cancel), getContext().getString(R.string.confirm),
                    new CommonDialog.DialogEditListner() {
                        @Override
                        public void onConfirm(String content) {
                            // A blank reply is dropped. The text is trimmed and always sent as
                            // reply index 0.
                            if (!TextUtils.isEmpty(content.trim())) {
                                mListener.addReply(content.trim(), holder.getLayoutPosition(), 0);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                dialog.show();
                // the edit field's 20-character cap is for names: a reply is not cut
                ((TextView) dialog.findViewById(R.id.edt_content)).setFilters(new InputFilter[0]);
            });
            // A yes/no dialog with an empty message line. Confirm reports the row's current
            // position and reply 0.
            view.findViewById(R.id.tv_comment_delete_btn).setOnClickListener(v -> new CommonDialog(getContext(),
                    CommonDialog.TYPE_YES_NO, getContext().getString(R.string.delete_reply_hint), "",
                    getContext().getString(R.string.cancel), getContext().getString(R.string.confirm),
                    new CommonDialog.DialogListner() {
                        @Override
                        public void onConfirm() {
                            mListener.onDeleteReply(holder.getLayoutPosition(), 0);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show());
            return holder;
        }

        @Override
        public void bindCustomViewHolder(BaseViewHolder holder, GetCommentsOfCourseResp.DataBean mo, int position) {
            View v = holder.itemView;
            // A comment counts as replied when teacherReplyContent is non-empty. Then the reply
            // text and delete button show and the reply button hides; otherwise it is the reverse.
            // Each row thus offers only one of reply or delete.
            boolean replied = !TextUtils.isEmpty(mo.teacherReplyContent);
            ((TextView) v.findViewById(R.id.tv_comment_name)).setText(mo.studentName);
            ((TextView) v.findViewById(R.id.tv_comment_content)).setText(mo.content);
            TextView reply = v.findViewById(R.id.tv_comment_reply);
            reply.setText(mo.teacherReplyContent);
            reply.setVisibility(replied ? VISIBLE : GONE);
            v.findViewById(R.id.tv_comment_reply_btn).setVisibility(replied ? GONE : VISIBLE);
            v.findViewById(R.id.tv_comment_delete_btn).setVisibility(replied ? VISIBLE : GONE);
        }
    }
}
