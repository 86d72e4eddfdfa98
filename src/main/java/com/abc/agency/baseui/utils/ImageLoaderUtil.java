package com.abc.agency.baseui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows an image: a file on this device at once, a web address once it is fetched off the main thread.
 * The placeholder shows while it loads and when it cannot be had.
 */
public class ImageLoaderUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The address each view was last asked to show: a late answer for an earlier one (a reused row) is dropped. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    public static void loadImage(ImageView view, String url) {
        view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        load(view, url);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes) {
        view.setImageResource(placeholderRes);
        load(view, url);
    }

    /** As loadImage; the placeholder is a colour resource. */
    public static void loadThumbImg(ImageView view, String url, int placeholderColorRes) {
        loadImage(view, url, placeholderColorRes);
    }

    private static void load(ImageView view, String url) {
        WANTED.put(view, url);
        HttpUrl web = url == null ? null : HttpUrl.parse(url);
        if (web != null) {
            CLIENT.newCall(new Request.Builder().url(web).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        Bitmap bitmap = r.isSuccessful() ? BitmapFactory.decodeStream(r.body().byteStream()) : null;
                        if (bitmap != null) {
                            MAIN.post(() -> {
                                if (url.equals(WANTED.get(view))) view.setImageBitmap(bitmap);
                            });
                        }
                    }
                }
            });
        } else if (url != null && new File(url).isFile()) {
            view.setImageBitmap(BitmapFactory.decodeFile(url));
        }
    }
}
