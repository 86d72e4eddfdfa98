// Stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push server is reached:
// registering answers the app's receiver at once with a token for the account; messages and
// notification clicks come only from handTextMessage / handClick (called by a test or try) or from
// a click on a notification this stand-in showed; local notifications are real Android notifications.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    static final String ACTION_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_KIND = "xg_kind";
    static final String EXTRA_CONTENT = "xg_content";
    static final String EXTRA_CUSTOM = "xg_custom_content";
    static final String EXTRA_TOKEN = "xg_token";
    private static final String EXTRA_CLICKED = "xg_clicked";
    static final int KIND_REGISTER = 1;
    static final int KIND_CLICKED = 2;
    static final int KIND_SHOWN = 3;
    private static final String CHANNEL = "xg_push";
    private static XGCustomPushNotificationBuilder notificationBuilder = new XGCustomPushNotificationBuilder();
    private static int notificationId;

    public static void registerPush(Context context, String account) {
        send(context, new Intent(ACTION_FEEDBACK).putExtra(EXTRA_KIND, KIND_REGISTER)
                .putExtra(EXTRA_TOKEN, UUID.nameUUIDFromBytes(account.getBytes()).toString()));
    }

    /** The click that started activity, when a notification of this stand-in started it; else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            return null;
        }
        intent.removeExtra(EXTRA_CLICKED);
        handClick(activity, null);
        return new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, null);
    }

    public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    /** Shows message as a notification that opens the app, and tells the receiver it was shown. */
    public static void addLocalNotification(Context context, XGLocalMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open.putExtra(EXTRA_CLICKED, true);
        XGCustomPushNotificationBuilder b = notificationBuilder;
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder n = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setSound(b.sound)
                .setDefaults(b.defaults)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (b.largeIcon != 0) {
            n.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), b.largeIcon));
        }
        Notification notification = n.build();
        notification.flags |= b.flags;
        manager.notify(++notificationId, notification);
        send(context, new Intent(ACTION_FEEDBACK).putExtra(EXTRA_KIND, KIND_SHOWN).putExtra(EXTRA_CONTENT, message.content));
    }

    /** For tests and tries: the push server delivers a text (pass-through) message. */
    public static void handTextMessage(Context context, String content, String customContent) {
        send(context, new Intent(ACTION_MESSAGE).putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_CUSTOM, customContent));
    }

    /** For tests and tries: the user clicks a notification that carries customContent. */
    public static void handClick(Context context, String customContent) {
        send(context, new Intent(ACTION_FEEDBACK).putExtra(EXTRA_KIND, KIND_CLICKED).putExtra(EXTRA_CUSTOM, customContent));
    }

    private static void send(Context context, Intent intent) {
        if (XGPushConfig.debug) {
            Log.d("XGPush", "to receiver: " + intent + " " + intent.getExtras());
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
