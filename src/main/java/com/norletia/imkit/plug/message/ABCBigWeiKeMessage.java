/*
 * Carries id, title, duration text, tags and share link as public message content fields.
 */
package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A big micro-lesson card.
 */
public class ABCBigWeiKeMessage extends ABCMessageContent {
    public long id;
    public String title;
    public String duration;
    public String[] tags;
    public String shareUrl;
}
