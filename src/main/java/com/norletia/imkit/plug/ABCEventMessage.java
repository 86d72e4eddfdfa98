package com.norletia.imkit.plug;

import com.norletia.im.core.message.content.ABCMessageContent;

/**
 * A one-line event shown in the middle of the chat.
 */
public class ABCEventMessage extends ABCMessageContent {
    private String content;

    public ABCEventMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
