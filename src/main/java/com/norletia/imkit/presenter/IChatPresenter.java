/*
 * Declares the chat screen's presenter operations. They cover paging messages for a target,
 * sending content, loading group info, collecting board, courseware and other message content, and
 * adding a local event message. They also cover reading the teacher and subscription flags, the
 * price detail, friend detail and hire settings.
 */
package com.norletia.imkit.presenter;

import com.abc.agency.baseui.presenter.IBasePresenter;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.imkit.plug.ABCEventMessage;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;

/**
 * 聊天相关接口
 */
public interface IChatPresenter extends IBasePresenter {

    void getMessages(long targetId, int pageNo);

    void sendMessage(ABCMessageContent content);

    void getGroupInfo(long cid, boolean update);

    void collectBoard(ABCMessage message);

    void collectCourse(ABCCourseWareMessage message);

    void collectWeike(ABCMessageContent content);

    void addLocalMessage(ABCEventMessage msg);

    boolean getIsMicroTalkTeacher();

    boolean getIsSubscribe();

    void getMicroTalkTeacherPriceDetail();

    void queryFriendDetail(long userId);

    void getHireTeacherSetting();
}
