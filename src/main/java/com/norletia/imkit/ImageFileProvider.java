/*
 * FileProvider that reports every served URI as a JPEG image.
 */
package com.norletia.imkit;

import android.net.Uri;
import android.support.v4.content.FileProvider;

public class ImageFileProvider extends FileProvider {
    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
