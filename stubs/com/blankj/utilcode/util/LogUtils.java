// Stand-in for blankj utilcode's LogUtils: logs its arguments through android.util.Log; with two or
// more arguments the first one is the tag.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object... contents) {
        String tag = contents.length > 1 ? String.valueOf(contents[0]) : "LogUtils";
        StringBuilder msg = new StringBuilder();
        for (int i = contents.length > 1 ? 1 : 0; i < contents.length; i++) {
            msg.append(contents[i]);
        }
        Log.println(priority, tag, msg.toString());
    }
}
