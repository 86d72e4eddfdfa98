/*
 * Empty listener type with no callbacks that extends the pen base listener.
 */
package com.norletia.sdk.pen.listener;

public interface IRobotenPenOtherListener extends IPenBaseListener {
}
