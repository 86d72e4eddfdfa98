package com.norletia.imkit.util;

import com.abc.agency.baseapi.mo.UserMo;
import com.norletia.im.core.im.ABCIMClient;

/**
 * The signed-in user as the IM knows it.
 */
public class IMUtil {
    private static final IMUtil INSTANCE = new IMUtil();
    private UserMo mUserInfo;

    public static IMUtil getInstance() {
        return INSTANCE;
    }

    /** Keeps the user and signs it in to the IM. */
    public void setUserInfo(UserMo userInfo) {
        mUserInfo = userInfo;
        if (userInfo != null) {
            ABCIMClient.getInstance().connect(userInfo);
        }
    }

    public UserMo getUserInfo() {
        return mUserInfo;
    }

    /** The user's own name in a group; no group names are kept, so the display name stays. */
    public String getGroupNickName(String conversationId) {
        return "";
    }

    public void makeAllRead() {
        ABCIMClient.getInstance().makeAllRead();
    }
}
