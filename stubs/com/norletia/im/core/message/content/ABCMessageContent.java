// Stand-in for the IM SDK's message content base (com.norletia.im): carries the sender's user info.
package com.norletia.im.core.message.content;

import com.norletia.im.mo.ABCUserInfo;

public abstract class ABCMessageContent {
    private transient ABCUserInfo userInfo;

    public ABCUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ABCUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
