/*
 * Carries one group event for the chat: an event code in type, plus the member, master and group
 * names and the group notice.
 */
package com.norletia.imkit.messages;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A group event (type 1-8, see GroupNotifyType).
 */
public class GroupNotifyMessage extends ABCMessageContent {
    public int type;
    public String masterName;
    public String memberName;
    public String imGroupName;
    public String imGroupNotice;
}
