package org.norletia.common.util.util;

import android.content.res.Resources;

/**
 * Size conversions on the screen's density.
 */
public class SizeUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
