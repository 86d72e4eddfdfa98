package com.abc.agency.baseui.utils;

import android.content.Context;

import java.io.File;

/**
 * Where cached models live: files under the app's cache folder.
 */
public class FileCachePathUtil {

    public static File getCacheFile(Context context, String name) {
        return new File(new File(context.getCacheDir(), "model"), name);
    }

    /** The draft of the micro-talk teacher application of one user. */
    public static File getCacheApplyTeacherTalkFile(Context context, long userId) {
        return getCacheFile(context, "apply_teacher_talk_" + userId);
    }
}
