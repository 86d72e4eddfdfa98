package com.abc.agency.baseapi.bean;

/**
 * The envelope of every backend answer: success, and when it failed, a code and a message.
 */
public class BaseResponse {
    public boolean success;
    public int code;
    public String msg;
}
