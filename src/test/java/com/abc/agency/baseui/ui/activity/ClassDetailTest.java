/*
 * Checks the class detail screen for class id 21. It waits for the schedule to load, then checks
 * that the student list, playback and the classroom entry each start their screen. The classroom
 * entry needs a permission entry in the backend store first. Share is tapped before and after
 * loading, with only the later tap checked. When no user is stored, the screen finishes and the
 * login screen starts.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.exo.PlayBackLiveActivity;
import com.abc.live.ABCLiveRoomActivity;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class detail shows its info and schedule, opens its students, plays back and enters a live lesson;
 * share waits for the detail; without a stored user it closes for the login. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest extends AppTestBase {

    @Test
    public void showsScheduleStudentsAndEntersTheRoom() throws Exception {
        start("courses/seed.json");
        // 21 is the class id that the student list must receive later; the 0 is passed as given.
        ClassDetailActivity screen = open(ClassDetailActivity.class, a -> ClassDetailActivity.startClassDetailActivity(a, 0, 21));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Algebra 1") != null);
        assertEquals("Math class", ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(text(root, "Geometry 0"));
        click(screen.findViewById(R.id.tv_people_num));
        // The student list gets the same id under the class_id extra.
        assertEquals(21, next(StudentsOfClassActivity.class).getIntExtra("class_id", -1));
        click(text(root, screen.getString(R.string.play_back_live)));
        next(PlayBackLiveActivity.class);
        // The permission entry is put into the backend store before the classroom button is
        // tapped, and the room then opens with room_id 501.
        backend.store().add("durationPermission", JsonParser.parseString("{\"allowOperation\": true}"));
        click(text(root, screen.getString(R.string.into_classroom)));
        // peekNextStartedActivity does not consume the intent, so next() can still take it
        // afterwards.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(501, next(ABCLiveRoomActivity.class).getIntExtra("room_id", -1));
    }

    @Test
    public void shareWaitsForTheDetail() throws Exception {
        start("courses/seed.json");
        ClassDetailActivity screen = open(ClassDetailActivity.class, a -> ClassDetailActivity.startClassDetailActivity(a, 0, 21));
        View root = screen.getWindow().getDecorView();
        // This tap comes before the schedule has loaded, and nothing is checked after it. Only the
        // tap after loading must leave a dialog showing.
        click(icon(root, R.drawable.share));
        waitFor(() -> text(root, "Algebra 1") != null);
        click(icon(root, R.drawable.share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAStoredUserTheDetailClosesForLogin() throws Exception {
        start("courses/seed.json");
        // The user is cleared after start(), so this screen opens with no stored user.
        SharePreferencesUtil.getInstance(app).setUserMo(null);
        ClassDetailActivity screen = open(ClassDetailActivity.class, a -> ClassDetailActivity.startClassDetailActivity(a, 0, 21));
        // The screen finishes on its own, and the login screen must be the next one started.
        waitFor(screen::isFinishing);
        next(LoginActivity.class);
    }
}
