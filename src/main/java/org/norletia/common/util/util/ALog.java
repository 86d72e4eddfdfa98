package org.norletia.common.util.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging with a tag and any number of parts.
 */
public class ALog {
    public static void d(String tag, Object... parts) {
        Log.d(tag, TextUtils.join(" ", parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, TextUtils.join(" ", parts));
    }
}
