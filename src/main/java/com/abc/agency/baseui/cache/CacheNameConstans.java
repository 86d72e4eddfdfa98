package com.abc.agency.baseui.cache;

/**
 * Builds the suffix of a cache key from a request's parameters.
 */
public class CacheNameConstans {
    public static String addParams(Object... params) {
        StringBuilder sb = new StringBuilder();
        for (Object p : params) {
            sb.append('_').append(p);
        }
        return sb.toString();
    }
}
