/*
 * Runtime-retained annotation grouping the codes 1 to 8 for group notification kinds: create,
 * dissolve, add, remove or quit members, and update title, notice or avatar.
 */
package com.norletia.imkit.ann;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GroupNotifyType {
    //创建群
    int IM_GROUP_NOTIFY_TYPE_CREATE = 0x1;
    //解散
    int IM_GROUP_NOTIFY_TYPE_DISSOLVE = 0x2;
    //添加成员
    int IM_GROUP_NOTIFY_TYPE_ADD_MEMBER = 0x3;
    //移除成员
    int IM_GROUP_NOTIFY_TYPE_REMOVE_MEMBER = 0x4;
    //退出群
    int IM_GROUP_NOTIFY_TYPE_MEMBER_QUIT = 0x5;
    //更新群名
    int IM_GROUP_NOTIFY_TYPE_UPDATE_TITLE = 0x6;
    //更新群公告
    int IM_GROUP_NOTIFY_TYPE_UPDATE_NOTICE = 0x7;
    //更新群头像
    int IM_GROUP_NOTIFY_TYPE_UPDATE_AVATAR = 0x8;


}
