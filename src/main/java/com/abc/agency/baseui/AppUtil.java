package com.abc.agency.baseui;

/**
 * App-wide values set at launch.
 */
public class AppUtil {
    /** Which light-status-bar mode the device supports (see Helper.statusBarLightMode). */
    public static int SYSTEM_TYPE;
}
