/*
 * Applies status-bar changes to the window of the activity it was built with. Visibility is
 * switched through the window's fullscreen flag. A tint colour is read from a drawable resource
 * and set as the status-bar colour.
 */
package com.abc.agency.baseui.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity and shows or hides it.
 */
public class SystemBarTintManager {
    private final Activity mActivity;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarVisibility(int visibility) {
        // Only VISIBLE clears fullscreen; any other value, such as INVISIBLE or GONE, sets the
        // flag and so hides the bar.
        if (visibility == android.view.View.VISIBLE) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Takes the colour of a colour or gradient drawable (its first colour). */
    public void setTintColor(int drawableRes) {
        Drawable d = ContextCompat.getDrawable(mActivity, drawableRes);
        Integer color = null;
        if (d instanceof ColorDrawable) {
            color = ((ColorDrawable) d).getColor();
        } else if (d instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && ((GradientDrawable) d).getColors() != null) {
            // Only a gradient with a colour array reaches here, and getColors needs API 24, which
            // is checked above.
            color = ((GradientDrawable) d).getColors()[0];
        }
        // Any other drawable leaves color null, so the bar keeps its current colour.
        // setStatusBarColor is only called from API 21 on.
        if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setStatusBarColor(color);
        }
    }
}
