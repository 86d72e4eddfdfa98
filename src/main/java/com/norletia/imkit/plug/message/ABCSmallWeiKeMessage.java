package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A small micro-lesson card (a lesson of several sections).
 */
public class ABCSmallWeiKeMessage extends ABCMessageContent {
    public long id;
    public String title;
    public int sectionNum;
    public String[] tags;
    public String shareUrl;
}
