// Stand-in for the IM SDK's message (com.norletia.im): one message of a conversation, kept in memory.
package com.norletia.im.core.message.system;

import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.type.ABCSendStatus;

public class ABCMessage {
    public long messageId;
    public ConversationType conversationType;
    public String conversationId;
    public String sender;
    public long timestamp;
    public ABCSendStatus sendStatus = ABCSendStatus.SENT;
    public ABCMessageContent messageContent;
    public boolean read;

    public ABCMessage(ConversationType type, String conversationId, String sender, ABCMessageContent content) {
        this.conversationType = type;
        this.conversationId = conversationId;
        this.sender = sender;
        this.messageContent = content;
        this.timestamp = System.currentTimeMillis();
    }

    public long getMessageId() {
        return messageId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ABCSendStatus getSendStatus() {
        return sendStatus;
    }

    public ABCMessageContent getMessageContent() {
        return messageContent;
    }

    @Override
    public String toString() {
        return "ABCMessage{" + messageId + ", " + conversationType + ":" + conversationId + ", from " + sender
                + ", " + sendStatus + ", " + (messageContent == null ? null : messageContent.getClass().getSimpleName()) + "}";
    }
}
