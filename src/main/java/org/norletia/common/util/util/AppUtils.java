/*
 * Reads the app's display label and version name from the package manager, through the application
 * context held by App.
 */
package org.norletia.common.util.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.abc.agency.baseui.App;

/**
 * The app's name and version from the package manager.
 */
public class AppUtils {
    public static String getAppName() {
        Context ctx = App.getInstance();
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    public static String getAppVersionName() {
        Context ctx = App.getInstance();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name instead of an exception.
            return "";
        }
    }
}
