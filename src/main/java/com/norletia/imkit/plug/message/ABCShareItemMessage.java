package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A shared open course (type 1) or class (other types); cId is read back with getIntExtra.
 */
public class ABCShareItemMessage extends ABCMessageContent {
    public int type;
    public int cId;
    public String title;
    public String content;
    public String imgUrl;
}
