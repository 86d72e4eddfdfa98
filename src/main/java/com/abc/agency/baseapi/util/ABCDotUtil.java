package com.abc.agency.baseapi.util;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events. No analytics service is joined, so an event is only logged.
 */
public class ABCDotUtil {

    public static void onEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    public static void onEvent(String eventId) {
        Log.d("ABCDot", eventId);
    }
}
