/*
 * Sends push payloads through the push manager's click and text handlers. A click must start
 * MainActivity with goal_activity and courseId extras. Showing MainActivity with that intent then
 * opens the target: messageType 1 leads to the course detail and type 5 to the message list. A
 * plain text message must post a notification whose text is the message itself.
 */
package com.abc.agency.baseui.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.CourseDetailActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push messages show notifications and a click routes through MainActivity's "goal_activity". */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * Passes the JSON payload to the click handler and returns the intent that started
     * MainActivity, so a caller can read its extras or show the screen with it.
     */
    private Intent clickPush(String customContent) {
        XGPushManager.handClick(app, customContent);
        return next(MainActivity.class);
    }

    @Test
    public void pushRoutesAndNotifies() throws Exception {
        start("shell/main.json");
        Intent course = clickPush("{\"messageType\":1,\"courseId\":7}");
        assertEquals(1, course.getIntExtra("goal_activity", -1));
        assertEquals(7, course.getIntExtra("courseId", -1));
        // The routing happens only once MainActivity is shown with the push intent. The click
        // alone just starts MainActivity.
        show(MainActivity.class, course);
        next(CourseDetailActivity.class);

        // For type 5 the courseId of 0 does not matter; the route still ends on the message list.
        show(MainActivity.class, clickPush("{\"messageType\":5,\"courseId\":0}"));
        next(MessageActivity.class);

        XGPushManager.handTextMessage(app, "Class starts in 10 minutes", null);
        idle();
        // The notification list is read only after idle(). get(0) throws IndexOutOfBoundsException
        // if nothing was posted.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("haha", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Class starts in 10 minutes", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
