/*
 * Wraps an IM message for the list. The direction comes from comparing the sender with the current
 * user id. Status and progress come from the send status. Text, media URL and duration depend on
 * the content's concrete type, with empty defaults for other types.
 */
package com.norletia.imkit.model;

import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.plug.ABCImageMessage;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.plug.ABCVideoMessage;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.type.ABCSendStatus;
import com.norletia.im.mo.ABCUserInfo;

/**
 * A message as the list shows it: its direction and status, and the media it carries.
 */
public class ABCUIMessage {
    public enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED, RECEIVE_SUCCEED, RECEIVE_FAILED
    }

    public ABCMessage message;
    /** Rows of the history pop: no recall from there. */
    public boolean isForHistory;

    public ABCUIMessage(ABCMessage message) {
        this.message = message;
    }

    public ABCMessage getMessage() {
        return message;
    }

    public boolean isSender() {
        // A message with a null sender counts as received.
        return message.getSender() != null && message.getSender().equals(ABCIMClient.getInstance().getCurUid());
    }

    public ABCUserInfo getFromUser() {
        ABCMessageContent content = message.getMessageContent();
        return content == null ? null : content.getUserInfo();
    }

    public MessageStatus getMessageStatus() {
        if (!isSender()) {
            // Every received message reports RECEIVE_SUCCEED; this method never returns
            // RECEIVE_FAILED.
            return MessageStatus.RECEIVE_SUCCEED;
        }
        if (message.getSendStatus() == ABCSendStatus.SENDING) {
            return MessageStatus.SEND_GOING;
        }
        // Any send status other than SENDING or SENT counts as SEND_FAILED.
        return message.getSendStatus() == ABCSendStatus.SENT ? MessageStatus.SEND_SUCCEED : MessageStatus.SEND_FAILED;
    }

    /** Upload progress: whole once sent. */
    public int getProgress() {
        // Only 0 or 100 is ever returned; there are no steps in between.
        return message.getSendStatus() == ABCSendStatus.SENDING ? 0 : 100;
    }

    public String getMediaFilePath() {
        ABCMessageContent content = message.getMessageContent();
        if (content instanceof ABCImageMessage) {
            return ((ABCImageMessage) content).getUrl();
        }
        // ABCWhiteBoardMessage extends ABCVideoMessage, so whiteboard recordings return their URL
        // here too. Other contents return null.
        return content instanceof ABCVideoMessage ? ((ABCVideoMessage) content).getUrl() : null;
    }

    public float getImageScale() {
        return 1.0f;
    }

    public String getText() {
        ABCMessageContent content = message.getMessageContent();
        // Non-text content gives an empty string, not null.
        return content instanceof ABCTextMessage ? ((ABCTextMessage) content).text : "";
    }

    public long getDuration() {
        ABCMessageContent content = message.getMessageContent();
        return content instanceof ABCVideoMessage ? ((ABCVideoMessage) content).duration : 0;
    }

    @Override
    public String toString() {
        // Calls getMessageStatus, which asks ABCIMClient for the current uid, so logging this
        // needs the client set up.
        return "ABCUIMessage{" + message + ", " + getMessageStatus() + "}";
    }
}
