// Stand-in for the IM SDK's client (com.norletia.im.core.im.ABCIMClient), whose server can't be had:
// an in-memory store of the signed-in user's conversations and messages. Sending moves a message
// from SENDING to SENT, history pages newest first, a recall turns the content into ABCRecallMessage,
// unread counts are kept per conversation; every callback and listener runs on the main thread.
// Messages from others come in through receive(), the server's side of the stand-in; a private
// conversation that a message opens takes its title and portrait from the sender the message carries.
package com.norletia.im.core.im;

import android.os.Handler;
import android.os.Looper;

import com.norletia.im.core.listener.ABCMessageListener;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCRecallMessage;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.core.message.type.ABCSendStatus;
import com.norletia.im.mo.ABCConnectState;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.im.util.ABCErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ABCIMClient {
    private static final ABCIMClient INSTANCE = new ABCIMClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ABCMessageListener> listeners = new ArrayList<>();
    private ABCUserInfo curUser;
    private Map<String, ABCConversation> conversations = new LinkedHashMap<>();
    private Map<String, List<ABCMessage>> messages = new LinkedHashMap<>();
    private long nextId = 1;

    public static ABCIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs a user in; another user starts with an empty store. */
    public void connect(ABCUserInfo user) {
        if (curUser == null || !curUser.getUid().equals(user.getUid())) {
            conversations = new LinkedHashMap<>();
            messages = new LinkedHashMap<>();
        }
        curUser = user;
    }

    public String getCurUid() {
        return curUser == null ? null : curUser.getUid();
    }

    public ABCConnectState getConnectState() {
        return curUser == null ? ABCConnectState.STATE_DISCONNECTED : ABCConnectState.STATE_CONNECTED;
    }

    public void addMessageListener(ABCMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(ABCMessageListener listener) {
        listeners.remove(listener);
    }

    private static String key(ConversationType type, String id) {
        return type + ":" + id;
    }

    private <T> void answer(final ABCResultCallback<T> cb, final T result, final ABCErrorCode error) {
        if (cb == null) return;
        mainHandler.post(() -> {
            if (error != null) cb.onError(error);
            else cb.onSuccess(result);
        });
    }

    private ABCConversation conversationOf(ConversationType type, String id) {
        ABCConversation c = conversations.get(key(type, id));
        if (c == null) {
            c = new ABCConversation();
            c.setConversationType(type);
            c.setConversationId(id);
            conversations.put(key(type, id), c);
        }
        return c;
    }

    private List<ABCMessage> messagesOf(ConversationType type, String id) {
        List<ABCMessage> list = messages.get(key(type, id));
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key(type, id), list);
        }
        return list;
    }

    private void store(ABCMessage msg) {
        msg.messageId = nextId++;
        messagesOf(msg.conversationType, msg.conversationId).add(msg);
        ABCConversation c = conversationOf(msg.conversationType, msg.conversationId);
        c.setTime(msg.timestamp);
        c.setLatestMessage(msg);
        if (!msg.read) c.setUnreadCount(c.getUnreadCount() + 1);
    }

    /** Null when there is no such conversation yet. */
    public void getConversation(ConversationType type, String id, ABCResultCallback<ABCConversation> cb) {
        answer(cb, conversations.get(key(type, id)), curUser == null ? ABCErrorCode.NOT_CONNECTED : null);
    }

    public void createOrUpdateConversation(ABCConversation conversation, ABCResultCallback<ABCConversation> cb) {
        ABCConversation c = conversationOf(conversation.getConversationType(), conversation.getConversationId());
        if (conversation.getConversationTitle() != null) c.setConversationTitle(conversation.getConversationTitle());
        if (conversation.getPortraitUrl() != null) c.setPortraitUrl(conversation.getPortraitUrl());
        if (conversation.getTime() > c.getTime()) c.setTime(conversation.getTime());
        answer(cb, c, null);
    }

    /** Conversations, the newest first. */
    public void getConversationList(ABCResultCallback<List<ABCConversation>> cb) {
        List<ABCConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        answer(cb, list, null);
    }

    /**
     * A page of history, newest first: messages older than beforeMsgId (-1: the newest), from the
     * given senders only (empty: every sender).
     */
    public void getMsgForUser(String[] senderUids, ConversationType type, String conversationId, int pageSize,
                              long beforeMsgId, ABCResultCallback<List<ABCMessage>> cb) {
        List<String> senders = Arrays.asList(senderUids);
        List<ABCMessage> all = messagesOf(type, conversationId);
        List<ABCMessage> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < pageSize; i--) {
            ABCMessage m = all.get(i);
            if ((beforeMsgId == -1 || m.messageId < beforeMsgId) && (senders.isEmpty() || senders.contains(m.sender))) {
                page.add(m);
            }
        }
        answer(cb, page, null);
    }

    /** Stores the message as SENDING and returns it; the callback gets it SENT. */
    public ABCMessage sendMessage(ConversationType type, String conversationId, ABCMessageContent content,
                                  final ABCResultCallback<ABCMessage> cb) {
        if (content.getUserInfo() == null) content.setUserInfo(curUser);
        final ABCMessage msg = new ABCMessage(type, conversationId, getCurUid(), content);
        msg.read = true;
        msg.sendStatus = curUser == null ? ABCSendStatus.FAILED : ABCSendStatus.SENDING;
        store(msg);
        mainHandler.post(() -> {
            if (msg.sendStatus == ABCSendStatus.SENDING) {
                msg.sendStatus = ABCSendStatus.SENT;
                if (cb != null) cb.onSuccess(msg);
            } else if (cb != null) {
                cb.onError(ABCErrorCode.NOT_CONNECTED);
            }
        });
        return msg;
    }

    /** The server's side: a message from someone else arrives. */
    public void receive(final ABCMessage msg) {
        ABCConversation c = conversationOf(msg.conversationType, msg.conversationId);
        ABCUserInfo from = msg.messageContent.getUserInfo();
        if (c.getConversationTitle() == null && msg.conversationType == ConversationType.PRIVATE && from != null) {
            c.setConversationTitle(from.getDisplayName());
            c.setPortraitUrl(from.getAvatarUrl());
        }
        store(msg);
        mainHandler.post(() -> {
            for (ABCMessageListener l : new ArrayList<>(listeners)) l.onReceived(msg);
        });
    }

    /** Own SENT messages only; the content becomes an ABCRecallMessage. */
    public void reCallMsg(final ABCMessage msg, ABCResultCallback<Boolean> cb) {
        if (msg.sendStatus != ABCSendStatus.SENT || !msg.sender.equals(getCurUid())
                || !messagesOf(msg.conversationType, msg.conversationId).contains(msg)) {
            answer(cb, false, ABCErrorCode.NOT_ALLOWED);
            return;
        }
        ABCRecallMessage recall = new ABCRecallMessage();
        recall.setUserInfo(msg.messageContent.getUserInfo());
        msg.messageContent = recall;
        mainHandler.post(() -> {
            for (ABCMessageListener l : new ArrayList<>(listeners)) l.onRecalled(msg);
        });
        answer(cb, true, null);
    }

    public void deleteMessage(ABCMessage msg) {
        List<ABCMessage> list = messagesOf(msg.conversationType, msg.conversationId);
        list.remove(msg);
        conversationOf(msg.conversationType, msg.conversationId).setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
    }

    public void clearUnread(ConversationType type, String conversationId) {
        for (ABCMessage m : messagesOf(type, conversationId)) m.read = true;
        conversationOf(type, conversationId).setUnreadCount(0);
    }

    public void makeAllRead() {
        for (ABCConversation c : conversations.values()) clearUnread(c.getConversationType(), c.getConversationId());
    }
}
