package org.norletia.common.util.util;

import android.content.res.Resources;

/**
 * Unit conversions on the screen's density.
 */
public class ConvertUtils {
    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
