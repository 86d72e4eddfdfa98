package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A courseware file sent in a chat: opened in the PDF preview.
 */
public class ABCCourseWareMessage extends ABCMessageContent {
    public String url;
    public String fileName;
    public String fileSize;
}
