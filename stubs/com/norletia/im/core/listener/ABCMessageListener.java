// Stand-in for the IM SDK's message listener (com.norletia.im): new and recalled messages, on the main thread.
package com.norletia.im.core.listener;

import com.norletia.im.core.message.system.ABCMessage;

public interface ABCMessageListener {
    void onReceived(ABCMessage message);

    void onRecalled(ABCMessage message);
}
