// Stand-in for the IM SDK's text content (com.norletia.im).
package com.norletia.im.core.message.plug;

import com.norletia.im.core.message.content.ABCMessageContent;

public class ABCTextMessage extends ABCMessageContent {
    public String text;

    public ABCTextMessage(String text) {
        this.text = text;
    }
}
