/*
 * Keeps a chat screen's user state: a uid-to-UserMo cache, ids of members long-pressed in a group,
 * and the group's teacher and assistant ids. saveUserCache fills the cache from messages and
 * userDataLoader reads it back. setGroupInfo must run before getUserRoleType can return a non-zero
 * role. onUserListener opens a contact page on avatar click and, in group chats, records the
 * member and passes the name to the view helper on long press.
 */
package com.norletia.imkit.helper;

import android.text.TextUtils;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.im.GroupInfoResp;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnUserListener;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.contact.ContactInfoActivity;
import com.norletia.imkit.util.IMUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUserHelper implements IChatUserHelper {
    private ABCConversation mConversation;
    private IChatUserViewHelper mViewHelper;
    /**
     * Shared by saveUserCache and userDataLoader; getUserData returns this same map, so callers
     * see live changes.
     */
    private Map<String, UserMo> mUserData = new HashMap<>();
    private ArrayList<Long> mGroupMemberMoIds = new ArrayList<>();
    private ChatActivity mActivity;
    private GroupInfoResp.DataBean groupMo;
    /**
     * Stays null until setGroupInfo sees a non-empty assistantIdStr; a later empty value keeps the
     * old list.
     */
    private List<String> assistantId = null;

    public ChatUserHelper(ChatActivity activity, ABCConversation abcConversation, IChatUserViewHelper viewHelper) {
        this.mViewHelper = viewHelper;
        this.mConversation = abcConversation;
        this.mActivity = activity;
    }


    @Override
    public Map<String, UserMo> getUserData() {
        return mUserData;
    }

    @Override
    public ArrayList<Long> getGroupMemberIds() {
        return mGroupMemberMoIds;
    }

    @Override
    public ABCUserDataLoader getOnUserDataLoadListener() {
        return userDataLoader;
    }

    @Override
    public OnUserListener getOnUserEventListener() {
        return onUserListener;
    }

    @Override
    public boolean saveUserCache(ABCMessage message) {
        // Returns true only when the cache changed: the uid is new, or its avatar URL or display
        // name differs. The user info must be a UserMo, or the cast throws.
        if (message != null && message.getMessageContent() != null && message.getMessageContent().getUserInfo() != null) {

            UserMo userInfo = (UserMo) message.getMessageContent().getUserInfo();
            UserMo existData = mUserData.get(userInfo.getUid());
            if (existData == null) {
                mUserData.put(userInfo.getUid(), userInfo);
                return true;
            } else {
                String srcHeader = existData.getAvatarUrl();
                String destHeader = userInfo.getAvatarUrl();
                String srcName = existData.getDisplayName();
                String destName = userInfo.getDisplayName();
                // TextUtils.equals counts two nulls as equal. Other fields are not compared, so a
                // change elsewhere returns false and the old entry stays.
                if (!TextUtils.equals(srcHeader, destHeader) || !TextUtils.equals(srcName, destName)) {
                    mUserData.put(userInfo.getUid(), userInfo);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setGroupInfo(GroupInfoResp.DataBean groupMo) {

        this.groupMo = groupMo;
        // groupMo must be non-null. The split does no trimming, so "7, 9" yields " 9", which later
        // fails contains("9").
        if (!TextUtils.isEmpty(groupMo.assistantIdStr)) {
            assistantId = Arrays.asList(groupMo.assistantIdStr.split(","));
        }
    }

    ABCUserDataLoader userDataLoader = new ABCUserDataLoader() {
        @Override
        public ABCUserInfo getUserInfoData(String uid, ABCUserInfo abcUserInfo) {
            // A cached entry wins over the passed object; on a miss the passed object is cached,
            // even when null.
            UserMo userMo = mUserData.get(uid);
            if (userMo == null) {
                userMo = (UserMo) abcUserInfo;
                mUserData.put(uid, userMo);
            }
            // Renames the cached object itself, so every later read of the signed-in user shows
            // the group nickname.
            if (userMo != null && userMo.getUid().equals(ABCIMClient.getInstance().getCurUid())) {
                String nickName = IMUtil.getInstance().getGroupNickName(mConversation.getConversationId());
                if (!TextUtils.isEmpty(nickName)) {
                    userMo.setDisplayName(nickName);
                }
            }
            return userMo;
        }

        @Override
        public int getUserRoleType(String uid) {
            // Returns 1 for the teacher id, 2 for a listed assistant and 0 otherwise or before
            // setGroupInfo; a teacher also listed as assistant gets 1.
            if (groupMo != null) {
                if (TextUtils.equals(groupMo.teacherId, uid)) {
                    return 1;
                }
                if (assistantId != null && assistantId.contains(uid)) {
                    return 2;
                }
            }
            return 0;
        }
    };

    OnUserListener<ABCUIMessage> onUserListener = new OnUserListener<ABCUIMessage>() {
        @Override
        public void onAvatarClick(ABCUIMessage message) {
            ABCUserInfo abcUserInfo = message.getFromUser();
            // A message that carries no user info opens nothing.
            if (abcUserInfo != null && !TextUtils.isEmpty(abcUserInfo.getUid())) {
                // A non-numeric uid makes parseLong throw NumberFormatException.
                long uId = Long.parseLong(abcUserInfo.getUid());
                ContactInfoActivity.startContactInfoActivity(mActivity, -1, -1L, uId);
            }
        }

        @Override
        public boolean onAvatarLongClick(ABCUIMessage message) {

            // 检测是不是单聊
            if (mConversation == null || mConversation.conversationType != ConversationType.GROUP) {
                return false;
            }

            // 添加已经被# 过的人的id
            ABCUserInfo abcUserInfo = message.getFromUser();
            // Messages without user info and users without a display name are skipped, but the
            // click is still consumed. Ids accumulate, including duplicates.
            if (abcUserInfo != null && !TextUtils.isEmpty(abcUserInfo.getDisplayName())) {
                // The id is added before the name reaches mViewHelper; a non-numeric uid throws
                // here and neither happens.
                mGroupMemberMoIds.add(Long.valueOf(abcUserInfo.getUid()));
                mViewHelper.insetRemindText(abcUserInfo.getDisplayName());
            }
            return true;
        }
    };


}
