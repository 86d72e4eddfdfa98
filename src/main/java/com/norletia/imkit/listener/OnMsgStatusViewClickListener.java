package com.norletia.imkit.listener;

/**
 * Tap on the resend button of a failed message.
 */
public interface OnMsgStatusViewClickListener<T> {
    void onStatusViewClick(T message);
}
