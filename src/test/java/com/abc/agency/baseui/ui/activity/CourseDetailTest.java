/*
 * Checks the course detail screen for course id 11. It checks that reservations open their list,
 * that share passes a URL ending in the course id, and that entering the room uses the permission
 * entry. The update button opens the course form, and saving it writes the edited title back to
 * the stored course along with its subject, live type and live type text. When no user is stored,
 * the screen finishes and the login screen starts.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.live.ABCLiveRoomActivity;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course detail shows the course, opens its reservations and share, enters the room and edits it;
 * without a stored user it closes for the login. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends AppTestBase {

    @Test
    public void showsReservationsSharesEntersAndEdits() throws Exception {
        start("courses/seed.json");
        // 11 is the course id that the share URL must end with; the -1 is passed as given.
        CourseDetailActivity screen = open(CourseDetailActivity.class, a -> CourseDetailActivity.startCourseDetailActivity(a, -1, 11));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Algebra 1") != null);
        assertNotNull(text(root, "Equations"));
        click(screen.findViewById(R.id.tv_people_num));
        next(NumOfReservationActivity.class);
        click(icon(root, R.drawable.share));
        // The share screen gets a share_url that ends with "courseId=11".
        assertTrue(next(ShareSelectModuleActivity.class).getStringExtra("share_url").endsWith("courseId=11"));
        backend.store().add("durationPermission", JsonParser.parseString("{\"allowOperation\": true}"));
        // With the permission entry stored, entering the classroom opens the room with room_id
        // 501.
        click(screen.findViewById(R.id.bt_intoclassroom));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(501, next(ABCLiveRoomActivity.class).getIntExtra("room_id", -1));
        click(screen.findViewById(R.id.bt_update));
        // The course form is shown from the intent that bt_update started.
        OpenClassActivity form = show(OpenClassActivity.class, next(OpenClassActivity.class));
        View formRoot = form.getWindow().getDecorView();
        // Update needs the cover and the subject, which come with their own answers after the title
        waitFor(() -> "Algebra 1".equals(((EditText) form.findViewById(R.id.et_course_name)).getText().toString())
                && ((ImageView) form.findViewById(R.id.iv_cover)).getDrawable() != null
                && text(form.findViewById(R.id.arrow_course_subject), "Math") != null);
        ((EditText) form.findViewById(R.id.et_course_name)).setText("Algebra 1b");
        // no form button is tapped: the update still sends the shown form's method with its name
        item("courses", 0).remove("liveTypeStr");
        // liveTypeStr was removed from the stored course just before this, so its presence after
        // the update shows that the update wrote it again.
        click(text(formRoot, form.getString(R.string.update)));
        // The wait ends once the stored title changes. subjectId 2 and liveTypeId 1 must still be
        // the values the form loaded.
        waitFor(() -> "Algebra 1b".equals(item("courses", 0).get("title").getAsString()));
        assertEquals(2, item("courses", 0).get("subjectId").getAsInt());
        assertEquals(1, item("courses", 0).get("liveTypeId").getAsInt());
        assertNotNull(item("courses", 0).get("liveTypeStr"));
    }

    @Test
    public void withoutAStoredUserTheDetailClosesForLogin() throws Exception {
        start("courses/seed.json");
        // typeId 2 is set on course 0 for this case before the user is cleared.
        item("courses", 0).addProperty("typeId", 2);
        SharePreferencesUtil.getInstance(app).setUserMo(null);
        CourseDetailActivity screen = open(CourseDetailActivity.class, a -> CourseDetailActivity.startCourseDetailActivity(a, -1, 11));
        waitFor(screen::isFinishing);
        next(LoginActivity.class);
    }
}
