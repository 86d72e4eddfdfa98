// Stand-in for the IM SDK's push notification helper (com.norletia.im): clears the app's notifications.
package com.norletia.im.push.notification;

import android.app.NotificationManager;
import android.content.Context;

public class ABCNotificationInterface {
    public static void removeAllPushNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
