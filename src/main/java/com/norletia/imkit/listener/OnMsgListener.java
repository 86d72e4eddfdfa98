package com.norletia.imkit.listener;

/**
 * Tap and long-press on a message row.
 */
public interface OnMsgListener<T> {
    void onMessageClick(T message);

    void onMessageLongClick(T message);
}
