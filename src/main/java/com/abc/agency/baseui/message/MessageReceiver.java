/*
 * Receives push SDK callbacks by overriding the XGPushBaseReceiver hooks, which the SDK calls with
 * a Context and a result object. Every callback builds a status text and passes it to show, which
 * writes it to the info log under LogTag, and most callbacks also write a debug line. A shown
 * notification also sends out the shared update intent. A click on a notification turns its custom
 * JSON into extras for MainActivity, and a text message becomes a local notification drawn with a
 * custom builder. The only shared state is the one intent field, which every display broadcast
 * reuses.
 */
package com.abc.agency.baseui.message;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.blankj.utilcode.util.LogUtils;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.bugly.crashreport.BuglyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TPush通知的广播接收器 Tpush的各种SDK消息回调会通过XGPushBaseReceiver 中定义的方法返回增发。
 * 应用可以继承XGPushBaseReceiver实现相应的接口，在其中处理SDK发过来的消息
 */
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Tag used for every status line this receiver logs, both through show and through the debug
     * logger.
     */
    public static final String LogTag = "TPushReceiver";
    /**
     * Action-only intent built once per receiver instance and sent again on every notification
     * display; it carries no extras, so a listener only learns that something changed.
     */
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    /**
     * Sends every status text to the info log; the context argument is not used.
     */
    private void show(Context context, String text) {
        LogUtils.i(LogTag, text);
    }

// 通知展示

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Returns before broadcasting when either argument is null, so an incomplete callback
        // sends no update signal.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        context.sendBroadcast(intent);
        String show = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString();
        show(context, show);
    }

    /**
     * Reports the result of unregistering; any code other than SUCCESS counts as failure and is
     * appended to the text.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogUtil.d(LogTag, text);
        show(context, text);

    }

    /**
     * Reports whether tagName was set, quoting it in the text; a null tag shows up as the word
     * null.
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogUtil.d(LogTag, text);
        show(context, text);

    }

    /**
     * Same reporting as onSetTagResult, but for removing tagName.
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        LogUtil.d(LogTag, text);
        show(context, text);

    }

    /**
     * Handles both opening and clearing a notification; only an opened one can start MainActivity,
     * and only when it carries non-empty custom JSON.
     */
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            String customContent = message.getCustomContent();

            if (null != customContent && customContent.length() != 0) {
                try {

                    JSONObject obj = new JSONObject(customContent);
                    // optInt gives 0 for a missing or non-numeric messageType, which matches none
                    // of the branches below, so MainActivity starts without a goal_activity extra.
                    int messageType = obj.optInt("messageType");
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK is needed because the activity is started from a receiver context
                    // rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // courseId takes precedence: when it is present, imGroupId is ignored even if
                    // messageType is 10.
                    if (!obj.isNull("courseId")) {
                        int courseId = obj.optInt("courseId");
                        LogUtil.i("pq", "courseId:" + courseId);
                        LogUtil.i("pq", "messageType:" + messageType);
                        // Types 1 and 2 forward the course id, while type 5 sends only the target;
                        // for example {"messageType":2,"courseId":7} starts MainActivity with
                        // goal_activity 2 and courseId 7.
                        if (1 == messageType) {
                            intent.putExtra("goal_activity", 1);
                            intent.putExtra("courseId", courseId);
                        } else if (5 == messageType) {
                            intent.putExtra("goal_activity", 5);
                        } else if (2 == messageType) {
                            intent.putExtra("goal_activity", 2);
                            intent.putExtra("courseId", courseId);
                        }
                    } else if (!obj.isNull("imGroupId")) {
                        if (messageType == 10) {
                            intent.putExtra("goal_activity", 10);
                            int imGroupId = obj.optInt("imGroupId");
                            // The group id travels under the courseId key, so the activity reads a
                            // single key in both cases.
                            intent.putExtra("courseId", imGroupId);
                        }
                    }

                    // The activity starts for every payload that parses, with or without extras;
                    // malformed JSON skips the start and only goes to the crash log.
                    context.startActivity(intent);
                } catch (JSONException e) {
                    BuglyLog.e(MessageReceiver.class.getSimpleName(), e.getMessage());
                }
            }
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            text = "通知被清除 :" + message;
        }

        // An action type that is neither opened nor cleared leaves text empty, and that empty text
        // is still logged.
        LogUtil.d(LogTag, text);
        show(context, text);


    }

    /**
     * Reports the registration result; the token is read only on success, and a failure appends
     * the error code.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        LogUtil.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is checked only for a "key" entry, whose value is just logged; a parse
        // error goes to the crash log and does not stop the local notification below.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    LogUtil.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                BuglyLog.e(MessageReceiver.class.getSimpleName(), e.getMessage());
            }
        }
        // APP自主处理消息的过程...
        XGLocalMessage localMessage = new XGLocalMessage();
        // The local notification copies only the content from the received message; the title is
        // fixed.
        localMessage.setTitle("haha");
        localMessage.setContent(message.getContent());
        XGCustomPushNotificationBuilder customPushNotificationBuilder = new XGCustomPushNotificationBuilder();
        // Sound is the alarm ringtone and vibration uses the default pattern; FLAG_NO_CLEAR keeps
        // the notification from being removed by the user's clear-all.
        customPushNotificationBuilder.setSound(RingtoneManager.getActualDefaultRingtoneUri(
                context, RingtoneManager.TYPE_ALARM))
                .setDefaults(Notification.DEFAULT_VIBRATE).setFlags(
                Notification.FLAG_NO_CLEAR);
        // Maps the title, icon and time views of the custom layout to this module's resource ids.
        customPushNotificationBuilder.setLayoutTitleId(R.id.title);
        customPushNotificationBuilder.setLayoutIconId(R.id.icon);
        customPushNotificationBuilder.setLayoutTimeId(R.id.time);
        customPushNotificationBuilder.setNotificationLargeIcon(R.drawable.ic_student_default_avatar);
        // The builder is installed as the SDK-wide default before the local notification is added,
        // so it applies to this notification as well as to later ones that use the default.
        XGPushManager.setDefaultNotificationBuilder(context,customPushNotificationBuilder);
        XGPushManager.addLocalNotification(context, localMessage);
        LogUtil.d(LogTag, text);
        show(context, text);

    }
}
