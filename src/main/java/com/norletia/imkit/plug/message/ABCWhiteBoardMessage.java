package com.norletia.imkit.plug.message;

import com.norletia.im.core.message.plug.ABCVideoMessage;

/**
 * A whiteboard recording (a video): the chat shows and opens it as one.
 */
public class ABCWhiteBoardMessage extends ABCVideoMessage {

    public ABCWhiteBoardMessage(String url) {
        super(url, null);
    }
}
