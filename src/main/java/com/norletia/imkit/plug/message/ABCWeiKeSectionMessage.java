package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * One section of a micro-lesson, or a note.
 */
public class ABCWeiKeSectionMessage extends ABCMessageContent {
    public String title;
    public String[] tags;
    public String shareUrl;
}
