package com.norletia.sdk.abcpenutils;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's caches.
 */
public class FileCacheUtil {
    /** The folder in the internal cache, made if missing. */
    public static File getCacheDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /** The folder in the external cache, not made here; null without external storage. */
    public static File getExternalCacheDirectory(Context context, String name) {
        File root = context.getExternalCacheDir();
        return root == null ? null : new File(root, name);
    }
}
