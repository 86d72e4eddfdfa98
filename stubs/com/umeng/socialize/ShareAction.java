// Stand-in for Umeng share (com.umeng.socialize, not served): one share to one platform.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    final Activity activity;
    SHARE_MEDIA platform;
    UMShareListener callback;
    UMWeb web;
    String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Goes to this stub's UMShareAPI, which opens no target app, unlike Umeng's SDK.
     */
    public void share() {
        UMShareAPI.get(activity).share(this);
    }
}
