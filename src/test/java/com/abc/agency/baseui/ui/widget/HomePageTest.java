/*
 * Two tests over HomePageActivity against the micro seed. homePageWorks opens user 11's page as
 * the user's own, where row 0 is the header with the apply entry and the own-page title, and row 1
 * opens the lesson preview. It then opens the same user's page as another teacher's, where the
 * apply entry is gone and the title changes. The second test signs in without a mobile and adds
 * teacher 21's home page and one lesson, then checks that the lesson's more dialog hides top and
 * free and shows collect.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkerTeacherActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The home page shows the teacher's head and micro-lessons; on the user's own page the head opens the
 * application, on another teacher's it does not. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends AppTestBase {

    @Test
    public void homePageWorks() throws Exception {
        start("micro/seed.json");
        HomePageActivity home = open(HomePageActivity.class, a -> HomePageActivity.startHomePageActivity(a, 11, true));
        RecyclerView rv = list(home.getWindow().getDecorView());
        // Row 0 is the header, whose sign text must be bound and not just counted, and the lessons
        // start at row 1.
        waitFor(() -> count(rv) == 11 && text(row(rv, 0), "I teach maths to grade five.") != null);
        TextView apply = row(rv, 0).findViewById(R.id.tv_apply_wei_talk);
        assertEquals(home.getString(R.string.apply_wei_talk_tips), apply.getText().toString());
        assertEquals(home.getString(R.string.me_wei_talk, 11),
                ((TextView) row(rv, 0).findViewById(R.id.tv_wj_title_hint)).getText().toString());

        apply.performClick();
        // The apply entry starts the application screen with IS_SHOW_HEAD 3; the default of -1
        // makes a missing extra fail.
        assertEquals(3, next(WeiTalkerTeacherActivity.class).getIntExtra("IS_SHOW_HEAD", -1));

        // Tapping a lesson row opens the web preview with that lesson's url.
        row(rv, 1).performClick();
        Intent intent = next(MicroWebPreviewActivity.class);
        assertEquals("https://star.example/m/1", intent.getStringExtra("url"));

        // The same user opened with false as the last argument is shown as another teacher's page.
        HomePageActivity other = open(HomePageActivity.class, a -> HomePageActivity.startHomePageActivity(a, 11, false));
        RecyclerView others = list(other.getWindow().getDecorView());
        waitFor(() -> count(others) == 11 && text(row(others, 0), "I teach maths to grade five.") != null);
        // On that page the apply entry is gone from the layout.
        assertEquals(View.GONE, row(others, 0).findViewById(R.id.tv_apply_wei_talk).getVisibility());
        assertEquals(other.getString(R.string.ta_wei_talk, 11),
                ((TextView) row(others, 0).findViewById(R.id.tv_wj_title_hint)).getText().toString());
    }

    @Test
    public void anotherTeachersLessonOffersNoOwnerToggles() throws Exception {
        start("micro/seed.json");
        // signed in without a mobile; Mr Wang's lesson carries none either
        me.mobile = null;
        // The user is stored again after mobile is cleared, so the screen reads the changed user.
        SharePreferencesUtil.getInstance(app).setUserMo(me);
        backend.list("homePages").add(JsonParser.parseString("{\"id\": 2, \"userId\": 21, \"sign\": \"Physics for beginners\"}"));
        backend.list("micros").add(JsonParser.parseString("{\"id\": 30, \"microType\": 1, \"teacherId\": 21, \"title\": \"Waves\", "
                + "\"teacherName\": \"Mr Wang\", \"isTop\": 0, \"isFree\": 0}"));
        HomePageActivity home = open(HomePageActivity.class, a -> HomePageActivity.startHomePageActivity(a, 21, false));
        RecyclerView rv = list(home.getWindow().getDecorView());
        // Teacher 21's page lists the header and the one added lesson, which is row 1.
        waitFor(() -> count(rv) == 2 && text(row(rv, 1), "Waves") != null);
        click(row(rv, 1).findViewById(R.id.iv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        // Top and free are hidden on another teacher's lesson, while collect stays visible.
        assertEquals(View.GONE, more.findViewById(R.id.tv_top).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_collect).getVisibility());
    }
}
