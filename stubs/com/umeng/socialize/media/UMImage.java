// Stand-in for Umeng share (com.umeng.socialize, not served): a share thumbnail (a drawable or a URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Object image;

    public UMImage(Context context, int drawableRes) {
        image = drawableRes;
    }

    public UMImage(Context context, String url) {
        image = url;
    }
}
