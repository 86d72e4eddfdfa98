/*
 * Receives the display name ChatUserHelper passes after a group avatar long press.
 */
package com.norletia.imkit.helper;

public interface IChatUserViewHelper {
    void insetRemindText(String text);
}
