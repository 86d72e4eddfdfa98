/*
 * Parsed by Gson; teacherId is what apiMicroTalkTeacherSubscribe takes.
 */
package com.abc.agency.baseapi.mo;

/** A micro-talk teacher. */
public class TeacherMo {
    public long teacherId;
    public String nickName;
    public String avatarUrl;
    public String sign;
    public int isSubscribe;
}
