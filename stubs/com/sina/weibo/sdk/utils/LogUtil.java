// Stand-in for the Sina Weibo SDK's LogUtil (the served weibo core 11.x has no such package): logs
// through android.util.Log while sIsLogEnable is on.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static boolean sIsLogEnable = false;

    public static void d(String tag, String msg) {
        if (sIsLogEnable) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sIsLogEnable) {
            Log.i(tag, msg);
        }
    }
}
