package com.norletia.imkit.listener;

/**
 * Tap and long-press on a sender's avatar.
 */
public interface OnUserListener<T> {
    void onAvatarClick(T message);

    boolean onAvatarLongClick(T message);
}
