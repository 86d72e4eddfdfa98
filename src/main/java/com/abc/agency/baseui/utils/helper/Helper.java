package com.abc.agency.baseui.utils.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar helpers.
 */
public class Helper {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ANDROID_M = 3;

    /**
     * Switches the status bar to dark icons where the system allows it and tells which way worked:
     * {@link #TYPE_ANDROID_M} or {@link #TYPE_NONE}.
     */
    public static int statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return TYPE_ANDROID_M;
        }
        return TYPE_NONE;
    }
}
