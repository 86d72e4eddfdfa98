package com.abc.agency.baseapi.domain.api.exception;

/**
 * A failed request or step, with the code and the message to show the user.
 */
public class ResultException extends RuntimeException {
    public int code;
    public String msg;

    public ResultException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
