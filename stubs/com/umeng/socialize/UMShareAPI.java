// Stand-in for Umeng share (com.umeng.socialize, not served). No share target app exists here:
// a share is handed to the target, which "comes back" at once through the app's callback entry
// (WeChat: <package>.wxapi.WXEntryActivity, Weibo: <package>.WBShareActivity); QQ and QZone answer
// directly. Every share with a link or text succeeds; the listener hears onStart, then onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private ShareAction pending;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** True when the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The real SDK keeps a share that left the app; this stand-in answers before the app can be killed. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** The real QQ SDK answers through here; this stand-in's QQ answers directly. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void share(ShareAction action) {
        action.callback.onStart(action.platform);
        if ((action.web == null || TextUtils.isEmpty(action.web.url)) && TextUtils.isEmpty(action.text)) {
            action.callback.onError(action.platform, new IllegalArgumentException("nothing to share"));
            return;
        }
        pending = action;
        String entry = action.platform == SHARE_MEDIA.SINA ? ".WBShareActivity"
                : action.platform == SHARE_MEDIA.WEIXIN || action.platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? ".wxapi.WXEntryActivity" : null;
        if (entry == null) {
            new Handler(Looper.getMainLooper()).post(this::answer);
        } else {
            Activity activity = action.activity;
            activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + entry));
        }
    }

    /** The share target came back: the pending share succeeded. Called by the callback entries. */
    public void answer() {
        ShareAction action = pending;
        pending = null;
        if (action != null) {
            action.callback.onResult(action.platform);
        }
    }
}
