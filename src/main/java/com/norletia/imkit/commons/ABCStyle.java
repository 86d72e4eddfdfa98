/*
 * Base for style classes built from a context and an attribute set. It keeps the context's
 * Resources and offers final helpers that turn resource ids into pixel sizes, colors and
 * drawables.
 */
package com.norletia.imkit.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

public abstract class ABCStyle {

    protected Context mContext;
    protected Resources resources;
    protected AttributeSet attrs;

    protected ABCStyle(Context context, AttributeSet attrs) {
        this.mContext = context;
        this.attrs = attrs;
        resources = context.getResources();
    }

    /**
     * getDimensionPixelSize rounds to whole pixels, and a non-zero size never rounds down to 0.
     */
    protected final int getDimension(@DimenRes int resId) {
        return resources.getDimensionPixelSize(resId);
    }

    protected final int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    protected final Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * Reads from Resources with no theme, unlike getDrawable above, which goes through
     * ContextCompat.
     */
    protected final Drawable getVectorDrawable(@DrawableRes int resId) {
        return resources.getDrawable(resId);
    }

}
