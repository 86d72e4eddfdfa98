// Stand-in for the live-meeting SDK's ABCLiveSDK (proprietary, not available): makes the SDK's
// loading dialog.
package com.liveaa.livemeeting.sdk.biz.core;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ABCLiveSDK {

    public static KProgressHUD getDefaultLoadingDialog(Context context, boolean cancelOutside, String msg) {
        return new KProgressHUD(context, msg, cancelOutside);
    }
}
