/*
 * Static file helpers built on java.io and NIO channels: existence checks and deletes by path,
 * removal of a directory tree depth first, appending one file's bytes to another, and copying an
 * app asset into the cache directory. No state is shared. The methods meet only where
 * fileFromAsset hands its opened asset stream to copy, which then closes it, and where deleteDir
 * calls itself for subdirectories.
 */
package com.norletia.sdk.abcpenutils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class ABCBaseFileUtils {

    /**
     * A null or empty path gives false before any File is built, so new File(null) never gets the
     * chance to throw.
     */
    public static boolean isExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Returns true only when the file existed and was removed; a missing file gives false just
     * like a failed delete. On a directory, File.delete succeeds only if it is empty.
     */
    public static boolean delete(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }


    /**
     * Removes the tree bottom up: files are deleted, subdirectories recurse, and the directory
     * itself goes last because File.delete refuses a non-empty directory. Failures are not
     * reported, so an entry that cannot be deleted leaves its parents in place.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            //  就是null，还是不存在，还是不是目录
            return;
        }
        if (dir.listFiles() == null) {//无法列出目录内容
            dir.delete();
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory()) {
                deleteDir(file.getPath()); // 递规的方式删除文件夹
            }
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 把第二个文件拷贝到第一个文件尾部; false when it failed
     */
    public static boolean mergeTwoFile(String path1, String path2) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;

        // Opens path1 for appending and asks transferTo for every byte of path2 from offset 0;
        // path2 itself is left unchanged. Example: 100 bytes in path1 and 40 in path2 leave path1
        // at 140 bytes.
        try {
            fileInputStream = new FileInputStream(path2);
            FileChannel inputChanel = fileInputStream.getChannel();
            fileOutputStream = new FileOutputStream(path1, true);
            FileChannel outputChanel = fileOutputStream.getChannel();
            // Moving to the current size makes writing start after the bytes already in path1.
            outputChanel.position(outputChanel.size());
            inputChanel.transferTo(0, inputChanel.size(), outputChanel);
            return true;
        } catch (FileNotFoundException e) {
            // Failures are printed and give false; path1 may be left partly appended.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try so that a failure on one still lets the other
            // close; closing a stream also closes the channel taken from it.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * The file is named by the asset name with outputName appended, e.g. asset "fonts/a.ttf" and
     * outputName "_1" give fonts/a.ttf_1 under the cache directory. Any existing file at that path
     * is overwritten.
     */
    public static File fileFromAsset(Context context, String assetName, String outputName) throws IOException {
        File outFile = new File(context.getCacheDir(), assetName + outputName);
        // Only nested asset names need parent folders; a flat name sits directly in the cache
        // directory.
        if (assetName.contains("/")) {
            outFile.getParentFile().mkdirs();
        }
        copy(context.getAssets().open(assetName), outFile);
        return outFile;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, and truncates an existing dst first. The
     * caller hands over ownership of in, because it is closed here whether the copy succeeds or
     * fails.
     */
    public static void copy(InputStream in, File dst) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // The nested finally makes sure out is still closed when in.close throws.
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }
}
