/*
 * Converts between epoch milliseconds, Date and yyyy-MM-dd HH:mm:ss text in the default locale.
 */
package org.norletia.common.util.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between milliseconds, Date and text ("yyyy-MM-dd HH:mm:ss").
 */
public class TimeUtils {
    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }

    public static String date2String(Date date) {
        // A new formatter is built on each call, so callers never share a formatter instance.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
