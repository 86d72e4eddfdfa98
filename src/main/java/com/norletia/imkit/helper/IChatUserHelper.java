/*
 * Contract for a chat user helper: the uid-keyed user cache, collected group member ids, a user
 * data loader, a user event listener, caching users from messages and setting group info.
 */
package com.norletia.imkit.helper;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.im.GroupInfoResp;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnUserListener;

import java.util.ArrayList;
import java.util.Map;

public interface IChatUserHelper {

    Map<String,UserMo> getUserData();

    ArrayList<Long> getGroupMemberIds();

    ABCUserDataLoader getOnUserDataLoadListener();

    OnUserListener getOnUserEventListener();

    boolean saveUserCache(ABCMessage message);

    void setGroupInfo(GroupInfoResp.DataBean groupMo);

}
