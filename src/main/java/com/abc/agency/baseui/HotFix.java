package com.abc.agency.baseui;

import android.content.Context;

/**
 * Patch state of the app. isBackFinish is set once a patch waits for a restart; then leaving the
 * main screen ends the process. This build loads no patches, so it stays false.
 */
public class HotFix {
    private static HotFix instance;
    public boolean isBackFinish;

    public static synchronized HotFix getInstance(Context context) {
        if (instance == null) {
            instance = new HotFix();
        }
        return instance;
    }
}
