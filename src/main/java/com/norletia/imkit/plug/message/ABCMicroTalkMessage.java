/*
 * Carries title, duration text and share link as public chat message content fields.
 */
package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A micro-talk card.
 */
public class ABCMicroTalkMessage extends ABCMessageContent {
    public String title;
    public String duration;
    public String shareUrl;
}
