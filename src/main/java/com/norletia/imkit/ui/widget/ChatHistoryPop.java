/*
 * Shows a popup list of a conversation's message history, loaded page by page from ABCIMClient and
 * optionally filtered to a set of sender IDs through a checkbox. The constructor binds the views,
 * builds the adapter and requests the first page; pull-to-refresh and each checkbox toggle request
 * the first page again, while load-more asks for the page after the last loaded message. Each page
 * is wrapped in ABCUIMessage objects, and unseen senders are added to the shared user cache. Live
 * messages passed to onReceived are inserted at the top when they pass the same filter.
 */
package com.norletia.imkit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.mo.ABCIUser;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.commons.ABCImageLoader;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnMsgListener;
import com.norletia.imkit.listener.OnUserListener;
import com.norletia.imkit.messages.ABCChatHistoryAdapter;
import com.norletia.imkit.model.ABCUIMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatHistoryPop extends PopupWindow implements RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener {
    /**
     * Number of messages asked for per request, and the threshold in onLoadListener: with fewer
     * items loaded, no further page is requested.
     */
    public static final int PAGE_SIZE = 10;
    private ABCChatHistoryAdapter chatHistoryAdapter;
    private ABCConversation conversation;
    private ABCUserDataLoader userDataLoader;
    private ABCImageLoader imageLoader;
    private Map<String, UserMo> userCache;
    @BindView(R.id.abc_message_view)
    RefreshLoadRecyclerView abcMessageView;

    @BindView(R.id.ck_teacher_msg_change)
    CheckBox ckTeacherMsgChange;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Sender IDs for the filter, set through setUsers; the empty default keeps the length checks
     * from failing before then. allUser is sent instead whenever the checkbox is unchecked.
     */
    private String[] uid = new String[0];
    private String[] allUser = new String[0];


    /**
     * Views must be bound before initView uses them, and loadData runs last because it reads the
     * checkbox; this first load always sees an empty uid, since setUsers can only be called
     * afterwards.
     */
    public ChatHistoryPop(Context context,
                          Map<String, UserMo> userCache,
                          ABCConversation conversation,
                          ABCImageLoader imageLoader,
                          ABCUserDataLoader loader, OnMsgListener<ABCUIMessage> onMsgListener, OnUserListener<ABCUIMessage> onUserListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_history_chat, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.conversation = conversation;
        this.userCache = userCache;
        userDataLoader = loader;
        this.imageLoader = imageLoader;

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.chat_history_pop));
        initView(context, onMsgListener, onUserListener);
        loadData(-1);
    }

    /**
     * Shows the filter checkbox only when the list is non-empty. It does not reload; the new IDs
     * apply from the next load or toggle.
     */
    public void setUsers(String[] uids) {
        uid = uids;
        if (ckTeacherMsgChange != null) {
            if (uids.length > 0) {
                ckTeacherMsgChange.setVisibility(View.VISIBLE);
            } else {
                ckTeacherMsgChange.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the adapter free its resources; call it when the popup is discarded.
     */
    public void release() {
        if (chatHistoryAdapter != null) {
            chatHistoryAdapter.release();
        }
    }

    private void initView(final Context context, OnMsgListener<ABCUIMessage> onMsgListener, OnUserListener<ABCUIMessage> onUserListener) {
        chatHistoryAdapter = new ABCChatHistoryAdapter(imageLoader, userDataLoader, onMsgListener, onUserListener);
        // setSupportsChangeAnimations(false) below stops the item animator from cross-fading items
        // whose data changes.
        abcMessageView.setAdapter(chatHistoryAdapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        abcMessageView.setOnRefreshLoadRecyclerViewListener(this);
        ((SimpleItemAnimator) abcMessageView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatHistoryPop.this.dismiss();
            }
        });
        if (uid.length > 0) {
            ckTeacherMsgChange.setVisibility(View.VISIBLE);
        } else {
            ckTeacherMsgChange.setVisibility(View.GONE);
        }

        // Any toggle, on or off, reloads the first page under the new filter.
        ckTeacherMsgChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loadData(-1);
            }
        });
    }

    /**
     * msgID of -1 asks for the first page; any other value is the message id of the last loaded
     * item, used as the anchor for the next page. The checkbox state is captured so the reply can
     * be checked against it.
     */
    private void loadData(final long msgID) {
        boolean checkBoxStatus = ckTeacherMsgChange.isChecked();
        ABCIMClient.getInstance().getMsgForUser(checkBoxStatus ? uid : allUser, conversation.getConversationType(), conversation.getConversationId(), PAGE_SIZE, msgID, new ABCResultCallback<List<ABCMessage>>() {
            @Override
            public void onSuccess(List<ABCMessage> result) {
                // A page asked for under the other sender filter is dropped: the toggle reloads.
                if (abcMessageView != null && checkBoxStatus == ckTeacherMsgChange.isChecked()) {
                    abcMessageView.refreshComplete();
                    // A non-empty first page replaces the list and re-enables load-more; a
                    // non-empty later page is appended.
                    if (result != null && result.size() > 0) {
                        List<ABCUIMessage> uiMessages = new ArrayList<>();
                        for (ABCMessage msg : result) {
                            uiMessages.add(new ABCUIMessage(msg));
                            if (msg.getMessageContent() != null) {
                                ABCUserInfo sender = msg.getMessageContent().getUserInfo();
                                if (sender != null) {
                                    // Only senders missing from the cache are added here, so
                                    // cached entries are not refreshed from this path.
                                    if (!userCache.containsKey(sender.getUid())) {
                                        checkUserCache(msg);
                                    }
                                }
                            }
                        }
                        if (msgID == -1) {
                            abcMessageView.noMore(false);
                            chatHistoryAdapter.update(uiMessages);
                        } else {
                            chatHistoryAdapter.addAll(uiMessages);
                        }
                    } else if (msgID != -1) {
                        abcMessageView.noMore(true);
                    } else {
                        chatHistoryAdapter.clear();
                    }
                }
            }

            @Override
            public void onError(ABCErrorCode errorCode) {
                // On error only the refresh indicator stops; loaded items stay as they are.
                abcMessageView.refreshComplete();
            }
        });

    }

    /**
     * Returns true when the cache changed. The sender info is cast to UserMo, so any other
     * ABCUserInfo type throws ClassCastException. TextUtils.equals treats two nulls as equal, so
     * for example a cached entry whose display name differs from the message's is replaced.
     */
    private boolean checkUserCache(ABCMessage message) {
        if (message == null || message.getMessageContent() == null) {
            return false;
        }

        if (message.getMessageContent().getUserInfo() == null) {
            return false;
        }
        UserMo sender = (UserMo) message.getMessageContent().getUserInfo();
        ABCIUser cacheUser = userCache.get(sender.getUid());
        if (cacheUser == null) {
            userCache.put(sender.getUid(), sender);
            return true;
        } else {
            String avaterURL = cacheUser.getAvatarUrl();
            String userName = cacheUser.getDisplayName();
            if (!TextUtils.equals(avaterURL, sender.getAvatarUrl()) || !TextUtils.equals(userName, sender.getDisplayName())) {
                userCache.put(sender.getUid(), sender);
                return true;
            }
        }
        return false;
    }


    /**
     * Empties the list at once, before the new first page arrives.
     */
    @Override
    public void onRefreshListener() {
        chatHistoryAdapter.clear();
        loadData(-1);
    }

    @Override
    public void onLoadListener() {
        // Example: with 10 items, the last item's message id anchors the next request; with 7
        // items, no more pages are assumed and load-more is turned off.
        if (chatHistoryAdapter.getItemCount() >= PAGE_SIZE) {
            ABCUIMessage msg = (ABCUIMessage) chatHistoryAdapter.getData().get(chatHistoryAdapter.getData().size() - 1);
            loadData(msg.getMessage().getMessageId());
        } else {
            abcMessageView.noMore(true);
        }
    }

    /**
     * Inserts at position 0, the opposite end from where load-more pages are appended.
     */
    public void onReceived(ABCMessage message) {
        if (hasUser(message)) {
            chatHistoryAdapter.insert(new ABCUIMessage(message), 0);
        }
    }

    /**
     * Every message passes when the filter list is empty or the box is unchecked; otherwise the
     * sender must equal one of the IDs exactly.
     */
    private boolean hasUser(ABCMessage message) {
        boolean checkBoxStatus = ckTeacherMsgChange.isChecked();
        if (uid == null || uid.length == 0 || !checkBoxStatus) {
            return true;
        }
        for (String tid : uid) {
            if (message.getSender().equals(tid)) {
                return true;
            }
        }
        return false;
    }
}
