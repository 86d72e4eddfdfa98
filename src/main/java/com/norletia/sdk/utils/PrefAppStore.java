package com.norletia.sdk.utils;

import android.content.Context;

/**
 * Pen settings kept in the app's preferences.
 */
public class PrefAppStore {
    private static final String PREF = "pen_store";

    /** Remembers the last connected TStudy pen. */
    public static void setTSPenAddress(Context context, String address) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putString("ts_pen_address", address).apply();
    }
}
