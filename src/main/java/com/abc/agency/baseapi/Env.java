package com.abc.agency.baseapi;

import com.abc.agency.baseui.R;

/**
 * Backend and web addresses. The backend's comes from a setting: a system property when one is
 * set, otherwise the string resource of the build.
 */
public class Env {
    /** System property naming the backend base URL, e.g. "http://127.0.0.1:8080/". */
    public static final String KEY_BASE_URL = "abc.api.base_url";

    /** The organisation web site that class time is bought on. */
    public static String BS_WEB = "https://www.company.example/";

    /** The backend base URL; read on each use so that it can be set before the first request. */
    public static String getBaseUrl() {
        String url = System.getProperty(KEY_BASE_URL);
        if (url == null || url.isEmpty()) {
            url = BaseApiApp.getAppCtx().getString(R.string.api_base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The page a shared course opens; the caller appends "?courseId=". */
    public static String getCourseShareUrl() {
        return BS_WEB + "pages/course/detail.html";
    }

    /** The suffix the about screen shows after the version name: none in the release build. */
    public static String getAboutVersion() {
        return "";
    }
}
