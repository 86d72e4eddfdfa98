package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A whiteboard recording (a video).
 */
public class ABCWhiteBoardMessage extends ABCMessageContent {
    private String url;

    public ABCWhiteBoardMessage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
