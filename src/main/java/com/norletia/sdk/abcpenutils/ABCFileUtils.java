/*
 * Builds file paths under directories obtained from FileCacheUtil for temporary files, saved
 * folders, recorded video and .wbf files, and uses ABCBaseFileUtils to clear folders.
 * getSaveDirectory is the shared step, and tempVideoFolderFileExists looks up the tempVideo folder
 * through it. createWbfFile resolves its folder directly and creates it if it is missing.
 */
package com.norletia.sdk.abcpenutils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ABCFileUtils {
    /**
     * 生成临时文件
     */
    public static File createTmpFile(Context context, String fileName) {
        // Returns null for an empty name or when no cache directory is available. The name is
        // fileName plus a yyyyMMdd_HHmmss stamp plus .cache, so two calls with the same fileName
        // in the same second give the same File. Only a path is returned; nothing is created on
        // disk.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File photoCacheDir;
        photoCacheDir = FileCacheUtil.getCacheDirectory(context, "fileCache");
        if (photoCacheDir == null) {
            return null;
        }
        String filename = fileName + (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)).format(new Date());
        return new File(photoCacheDir, filename + ".cache");
    }

    /**
     * Returns the absolute path only when the directory already existed. With delete set, the
     * whole tree is removed and the empty directory is made again by mkdirs. null means no context
     * or package name, no directory, or a failed recreation.
     */
    public static String getSaveDirectory(Context context, String directory, boolean delete) {
        if (context == null
                || TextUtils.isEmpty(context.getPackageName())) {
            return null;
        }
        File savePath = FileCacheUtil.getExternalCacheDirectory(context, directory);
        if (savePath == null || !savePath.exists()) {
            return null;
        }
        String saveDir = savePath.getAbsolutePath();
        if (delete) {
            ABCBaseFileUtils.deleteDir(saveDir);
        }
        if (savePath.exists()
                || savePath.mkdirs()) {
            return saveDir;
        }
        return null;
    }


    /**
     * 判断外存中是否有录制的视频文件
     */
    public static boolean tempVideoFolderFileExists(Context context) {
        if (context == null
                || TextUtils.isEmpty(context.getPackageName())) {
            return false;
        }
        // Passing false keeps this check from emptying the folder.
        String saveDir = getSaveDirectory(context, "tempVideo", false);
        if (TextUtils.isEmpty(saveDir)) {
            return false;
        }
        File file = new File(saveDir);
        // listFiles gives null when the path cannot be listed, and that counts as no video here.
        File[] tempList = file.listFiles();
        if (tempList != null && tempList.length > 0) {
            return true;
        }
        return false;
    }


    /**
     * Ensures an empty file named by the id exists, e.g. id 7 gives 7.wbf, making the folder first
     * if needed. An existing file counts as success and is left untouched.
     */
    public static boolean createWbfFile(Context context, String dir, int id) {
        if (context == null
                || TextUtils.isEmpty(context.getPackageName())) {
            return false;
        }

        File savePath = FileCacheUtil.getExternalCacheDirectory(context, dir);
        if (savePath == null) {
            return false;
        }

        // ret is false when the folder cannot be made.
        boolean ret;
        if (savePath.exists() || savePath.mkdirs()) {
            File file = new File(savePath.getAbsolutePath(), id + ".wbf");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    ret = true;
                } catch (IOException e) {
                    // An IOException from createNewFile is printed and gives false.
                    e.printStackTrace();
                    ret = false;
                }
            } else {
                ret = true;
            }
        } else {
            ret = false;
        }

        return ret;
    }
}
