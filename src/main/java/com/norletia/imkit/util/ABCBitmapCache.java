/*
 * Keeps one shared LruCache of bitmaps with a budget of an eighth of the maximum heap in bytes;
 * for example, 32 MB for a 256 MB heap. Once the cache is full, the least recently used entries
 * are evicted first.
 */
package com.norletia.imkit.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache (video thumbnails), sized to an eighth of the heap.
 */
public class ABCBitmapCache {
    private static final ABCBitmapCache INSTANCE = new ABCBitmapCache();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Each entry is weighed in bytes, which matches the byte budget.
            return value.getByteCount();
        }
    };

    public static ABCBitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        // Null keys and values are filtered out here, because LruCache rejects nulls.
        return key == null ? null : cache.get(key);
    }

    public void setBitmapCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
