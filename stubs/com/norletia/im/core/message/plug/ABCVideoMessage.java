// Stand-in for the IM SDK's video content (com.norletia.im).
package com.norletia.im.core.message.plug;

import com.norletia.im.core.message.content.ABCMessageContent;

public class ABCVideoMessage extends ABCMessageContent {
    public float width;
    public float height;
    public long duration;
    private String url;
    private String thumbPath;
    private String thumbUrl;

    public ABCVideoMessage(String url, String thumbUrl) {
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
