// Stand-in for the IM SDK's image content (com.norletia.im).
package com.norletia.im.core.message.plug;

import com.norletia.im.core.message.content.ABCMessageContent;

public class ABCImageMessage extends ABCMessageContent {
    private String url;

    public ABCImageMessage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
