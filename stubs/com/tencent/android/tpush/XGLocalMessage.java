// Stand-in for Tencent XG push (com.tencent.android.tpush, not served): a notification the app
// shows itself through XGPushManager.addLocalNotification.
package com.tencent.android.tpush;

public class XGLocalMessage {
    String title;
    String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
