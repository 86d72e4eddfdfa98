/*
 * Drives one flow against the test backend: the detail screen of class 21 leads to the start-now
 * screen, where a first start is refused with a WarnDialog. The backend's durationPermission entry
 * is then set to allow the operation, and a second start creates a course and launches the live
 * room. The count of 4 and the index 3 checked at the end assume the seed holds three courses
 * before the run.
 */
package com.abc.agency.baseui.ui.activity;

import android.os.Looper;
import java.time.Duration;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassImmediatalyActivity;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.live.ABCLiveRoomActivity;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "start class now" from a class: refused without class time, otherwise it creates the course and enters its room. */
@RunWith(RobolectricTestRunner.class)
public class StartClassNowTest extends AppTestBase {

    @Test
    public void startsAClassNow() throws Exception {
        start("courses/seed.json");
        ClassDetailActivity detail = open(ClassDetailActivity.class, a -> ClassDetailActivity.startClassDetailActivity(a, 0, 21));
        // Waiting for the class title means the detail request has returned before the button is
        // clicked.
        waitFor(() -> text(detail.getWindow().getDecorView(), "Algebra 1") != null);
        click(detail.findViewById(R.id.bt_intoclassroom));
        // Robolectric only records started intents, so the start-now screen is brought up from the
        // intent the detail screen recorded.
        OpenClassImmediatalyActivity screen = show(OpenClassImmediatalyActivity.class, next(OpenClassImmediatalyActivity.class));
        click(screen.findViewById(R.id.ll_start_live_course));
        // With no durationPermission in the store yet, this first start is expected to end in the
        // warning dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The permission is granted only after the refusal, so the same screen shows both
        // outcomes.
        backend.store().add("durationPermission", JsonParser.parseString("{\"allowOperation\": true}"));
        // The main looper is advanced a second and the thread sleeps so that work left from the
        // first attempt settles before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        click(screen.findViewById(R.id.ll_start_interact_course));
        // The interactive start is the path that creates a course, and a count of 4 shows the
        // create request reached the backend.
        waitFor(() -> backend.list("courses").size() == 4);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ABCLiveRoomActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(4, backend.list("courses").size());
        // The new course is the last entry; its title begins with Ms Li and its live type is 2,
        // the value this button's path sends.
        assertTrue(item("courses", 3).get("title").getAsString().startsWith("Ms Li"));
        assertEquals(2, item("courses", 3).get("liveTypeId").getAsInt());
    }
}
