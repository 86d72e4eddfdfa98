/*
 * Lists messages of type 3 in a refreshable, pageable list, and opens a private chat with a
 * message's student when its row is tapped. initData, pull-to-refresh and load-more all go through
 * MessagePresenter.getMessages, whose answers arrive in onSuccess, showEmpty or onError. curPage
 * is the only paging state. It moves only when a page returns items, so a failed or empty
 * load-more asks for the same next page again.
 */
package com.abc.agency.baseui.ui.widget.message;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.abc.agency.baseapi.mo.MessageMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.MessageResponse;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.message.MessagePresenter;
import com.abc.agency.baseui.ui.adapter.SubscribeAdapter;
import com.abc.agency.baseui.ui.widget.BaseView;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.util.IMUtil;
import com.blankj.utilcode.util.ToastUtils;

public class SubscribeMessageView extends BaseView<MessagePresenter> implements RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener, SubscribeAdapter.OnItemClickListener {
    public static final int SUBSCRIBE_MESSAGE_TYPE = 3;

    private RefreshLoadRecyclerView refreshLoadRecyclerView;
    private SubscribeAdapter mAdapter;
    /**
     * Last page that returned items; load-more requests curPage + 1.
     */
    private int curPage = 1;

    public SubscribeMessageView(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        refreshLoadRecyclerView = new RefreshLoadRecyclerView(getContext());
        refreshLoadRecyclerView.setOnRefreshLoadRecyclerViewListener(this);
        mAdapter = new SubscribeAdapter(this);
        refreshLoadRecyclerView.setAdapter(mAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return refreshLoadRecyclerView;
    }

    @Override
    protected void initData() {
        showContentLoading();
        mPresenter.getMessages(curPage, SUBSCRIBE_MESSAGE_TYPE);
    }

    @Override
    public void onSuccess(Object... result) {
        super.onSuccess(result);
        // Only the three-element result from getMessages is handled: index 1 holds the response
        // and index 2 the page number that was requested.
        if (result.length == 3) {
            refreshLoadRecyclerView.refreshComplete();
            MessageResponse response = (MessageResponse) result[1];
            int pageNo = (int) result[2];
            if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
                curPage = pageNo;
                // A first page replaces the list, which is how pull-to-refresh drops old rows;
                // later pages append.
                if (pageNo == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(response.data.content);
            } else {
                // An empty first page shows the empty view, while an empty later page only marks
                // the end of the list.
                if (pageNo == 1) {
                    showEmpty();
                } else {
                    refreshLoadRecyclerView.noMore(true);
                }
            }
        }
    }

    @Override
    public void onError(Object... errCode) {
        super.onError(errCode);
        refreshLoadRecyclerView.refreshComplete();
        // errCode[1] must be an Integer. Code 1 shows the no-network view, whose retry reloads
        // the list from page 1. Any other code shows the fail state.
        showErrorView((Integer) errCode[1]);
    }

    @Override
    public void showEmpty(Object... result) {
        super.showEmpty(result);
        // called without a page number only for an empty first page
        if (result.length < 2 || (int) result[1] == 1) {
            showEmptyView();
        }
    }

    public void showEmptyView() {
        refreshLoadRecyclerView.setEmptyShowing(true, getContext().getString(R.string.subscirbe_msg_none), getContext().getString(R.string.go_other_place));
        refreshLoadRecyclerView.setEmptyImage(R.drawable.none_class_schedule);
    }

    public void showErrorView(int code) {
        if (code == 1) {
            if (refreshLoadRecyclerView != null) {
                refreshLoadRecyclerView.setEmptyShowing(true, getContext().getString(R.string.wifi_not_support), true, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getMessages(1, SUBSCRIBE_MESSAGE_TYPE);
                    }
                });
                refreshLoadRecyclerView.setEmptyImage(R.drawable.nowifi);
            }
        } else {
            refreshLoadRecyclerView.setFail(null);
        }
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(getContext());
    }

    @Override
    public void onRefreshListener() {
        mPresenter.getMessages(1, SUBSCRIBE_MESSAGE_TYPE);
    }

    @Override
    public void onLoadListener() {
        mPresenter.getMessages(curPage + 1, SUBSCRIBE_MESSAGE_TYPE);
    }

    @Override
    public void onItemClickListener(int position) {
        MessageMo messageMo = mAdapter.getData().get(position);
        // The row is marked read locally and on the server before the organisation check. A row
        // from another organisation is still marked read even though no chat opens.
        messageMo.hasRead = "Y";
        mAdapter.notifyItemChanged(position);

        mPresenter.updateMessageStatus(messageMo.id);

        UserMo userInfo = IMUtil.getInstance().getUserInfo();
        // Compared with the organisation of the user logged in to the IM library; on a mismatch
        // only a toast is shown.
        if (messageMo.orgId != userInfo.orgId) {
            ToastUtils.showShort(getContext().getString(R.string.user_not_cur_org));
            return;
        }
        ABCConversation abcConversation = new ABCConversation();
        abcConversation.setTarget(userInfo.getTarget());
        // The conversation is keyed by the student id as a string. It takes the student's name and
        // avatar as title and portrait, and the current time as its timestamp.
        abcConversation.setConversationId(String.valueOf(messageMo.studentId));
        abcConversation.setConversationType(ConversationType.PRIVATE);
        abcConversation.setConversationTitle(messageMo.studentName);
        abcConversation.setPortraitUrl(messageMo.studentAvatar);
        abcConversation.setTime(System.currentTimeMillis());
        ChatActivity.startChatActivity(getContext(), abcConversation);
    }
}
