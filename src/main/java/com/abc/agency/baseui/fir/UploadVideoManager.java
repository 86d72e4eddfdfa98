package com.abc.agency.baseui.fir;

import android.content.Context;

import com.abc.agency.baseapi.Env;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * File uploads go through the qiniu form uploader to the upload host of the backend (the host of
 * the API base URL), with the token the backend hands out.
 */
public class UploadVideoManager {

    public static UploadManager createUploadManager(Context context) {
        String host = Env.getBaseUrl().replaceFirst("^https?://", "").replaceAll("/+$", "");
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(Env.getBaseUrl().startsWith("https"))
                .build();
        return new UploadManager(config);
    }
}
