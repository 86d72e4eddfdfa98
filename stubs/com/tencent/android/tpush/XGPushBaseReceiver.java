// Stand-in for Tencent XG push (com.tencent.android.tpush, not served): the app's push receiver
// base. XGPushManager's broadcasts (actions PUSH_MESSAGE and FEEDBACK, sent to this package) are
// turned into the callbacks below, so the subclass must be declared with those two actions.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String custom = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM);
        if (XGPushManager.ACTION_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(XGPushManager.EXTRA_CONTENT), custom));
            return;
        }
        switch (intent.getIntExtra(XGPushManager.EXTRA_KIND, 0)) {
            case XGPushManager.KIND_REGISTER:
                // Always SUCCESS in this stub; Tencent XG push passes the server's error code,
                // which is non-zero on failure.
                onRegisterResult(context, SUCCESS, new XGPushRegisterResult(intent.getStringExtra(XGPushManager.EXTRA_TOKEN)));
                break;
            case XGPushManager.KIND_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, custom));
                break;
            case XGPushManager.KIND_SHOWN:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra(XGPushManager.EXTRA_CONTENT)));
                break;
            default:
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    /**
     * Never called here, nor are the two tag callbacks; Tencent XG push calls them when
     * unregistering or tagging completes.
     */
    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
