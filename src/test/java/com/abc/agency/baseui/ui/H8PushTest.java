package com.abc.agency.baseui.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.CourseDetailActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X1: push messages show notifications and a click routes through MainActivity's "goal_activity". */
@RunWith(RobolectricTestRunner.class)
public class H8PushTest extends H8Base {

    private Intent click(String customContent) {
        XGPushManager.handClick(app, customContent);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void pushRoutesAndNotifies() throws Exception {
        start("main.json");
        Intent course = click("{\"messageType\":1,\"courseId\":7}");
        assertEquals(1, course.getIntExtra("goal_activity", -1));
        assertEquals(7, course.getIntExtra("courseId", -1));
        Robolectric.buildActivity(MainActivity.class, course).setup();
        assertTrue(started().contains(CourseDetailActivity.class.getName()));

        Robolectric.buildActivity(MainActivity.class, click("{\"messageType\":5,\"courseId\":0}")).setup();
        assertTrue(started().contains(MessageActivity.class.getName()));

        XGPushManager.handTextMessage(app, "Class starts in 10 minutes", null);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Class starts in 10 minutes", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
