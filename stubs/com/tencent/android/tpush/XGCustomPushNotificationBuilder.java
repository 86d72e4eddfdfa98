// Stand-in for Tencent XG push (com.tencent.android.tpush, not served): how notifications look
// (sound, defaults, flags, large icon).
package com.tencent.android.tpush;

import android.net.Uri;

public class XGCustomPushNotificationBuilder {
    Uri sound;
    int defaults;
    int flags;
    int largeIcon;

    public XGCustomPushNotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public XGCustomPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public XGCustomPushNotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** The ids of a custom notification layout; the app sets no such layout, so they are unused. */
    public void setLayoutTitleId(int id) {
    }

    public void setLayoutIconId(int id) {
    }

    public void setLayoutTimeId(int id) {
    }

    public void setNotificationLargeIcon(int drawableId) {
        largeIcon = drawableId;
    }
}
