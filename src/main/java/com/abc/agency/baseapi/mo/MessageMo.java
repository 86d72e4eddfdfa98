/*
 * One user message parsed by Gson; hasRead arrives as a string, not a boolean.
 */
package com.abc.agency.baseapi.mo;

public class MessageMo {
    public long id;
    public String content;
    public String hasRead;
    public long orgId;
    public long studentId;
    public String studentName;
    public String studentAvatar;
}
