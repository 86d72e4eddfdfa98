package com.abc.agency.baseui.utils;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows an image: a file on this device is shown itself; anything else (a web address, nothing)
 * shows the placeholder, as no image is fetched over the network.
 */
public class ImageLoaderUtil {

    public static void loadImage(ImageView view, String url) {
        if (!loadLocal(view, url)) {
            view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }

    public static void loadImage(ImageView view, String url, int placeholderRes) {
        if (!loadLocal(view, url)) {
            view.setImageResource(placeholderRes);
        }
    }

    /** As loadImage; the placeholder is a colour resource. */
    public static void loadThumbImg(ImageView view, String url, int placeholderColorRes) {
        loadImage(view, url, placeholderColorRes);
    }

    private static boolean loadLocal(ImageView view, String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        view.setImageBitmap(BitmapFactory.decodeFile(path));
        return true;
    }
}
