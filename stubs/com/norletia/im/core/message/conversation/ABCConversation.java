// Stand-in for the IM SDK's conversation (com.norletia.im): travels in Intents as a Parcelable.
package com.norletia.im.core.message.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;

public class ABCConversation implements Parcelable {
    public ConversationType conversationType;
    private String conversationId;
    private String conversationTitle;
    private String portraitUrl;
    private String target;
    private long time;
    private int unreadCount;
    private ABCMessage latestMessage;

    public ABCConversation() {
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The newest message, set by the client (not parcelled). */
    public ABCMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(ABCMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    @Override
    public String toString() {
        return "ABCConversation{" + conversationType + ":" + conversationId + ", " + conversationTitle + ", unread " + unreadCount + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? -1 : conversationType.ordinal());
        dest.writeString(conversationId);
        dest.writeString(conversationTitle);
        dest.writeString(portraitUrl);
        dest.writeString(target);
        dest.writeLong(time);
        dest.writeInt(unreadCount);
    }

    public static final Creator<ABCConversation> CREATOR = new Creator<ABCConversation>() {
        @Override
        public ABCConversation createFromParcel(Parcel in) {
            ABCConversation c = new ABCConversation();
            int type = in.readInt();
            c.conversationType = type < 0 ? null : ConversationType.values()[type];
            c.conversationId = in.readString();
            c.conversationTitle = in.readString();
            c.portraitUrl = in.readString();
            c.target = in.readString();
            c.time = in.readLong();
            c.unreadCount = in.readInt();
            return c;
        }

        @Override
        public ABCConversation[] newArray(int size) {
            return new ABCConversation[size];
        }
    };
}
