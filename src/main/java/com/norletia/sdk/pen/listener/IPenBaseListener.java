/*
 * Empty marker type extended by the pen listener interfaces.
 */
package com.norletia.sdk.pen.listener;

public interface IPenBaseListener {
}
