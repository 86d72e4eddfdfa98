/*
 * Checks the course creation form against the course seed. The first test checks that an empty
 * title is refused with a toast and that a valid title adds a live course to the backend, which
 * then shows in the waiting list after a refresh. It also checks that backing out of an edited
 * form saves a draft to preferences, which a later form restores. The second test checks that
 * create follows the tab that is showing, whatever was picked in the other tab.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.wb.WeikeActivity;
import com.abc.agency.baseui.ui.widget.CourseView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The course form refuses an empty title, creates a live course that then shows in the list, and keeps a draft. */
@RunWith(RobolectricTestRunner.class)
public class CourseFormTest extends AppTestBase {

    @Test
    public void createsACourseAndKeepsADraft() throws Exception {
        start("courses/seed.json");
        MainActivity main = main();
        // on the hour the form's default start is this very minute, which has passed by the time it is sent
        while (java.util.Calendar.getInstance().get(java.util.Calendar.MINUTE) == 0) Thread.sleep(1000);
        // courseForm is called with true for a fresh form, and with false below when the saved
        // draft should come back.
        OpenClassActivity form = courseForm(main, true);
        View root = form.getWindow().getDecorView();
        EditText name = form.findViewById(R.id.et_course_name);
        // The form is used only once its subject, school name and cover image are shown.
        waitFor(() -> text(root, "Math") != null && text(root, "ABC School") != null
                && ((ImageView) form.findViewById(R.id.iv_cover)).getDrawable() != null);
        name.setText("");
        // With an empty name, create shows the course_name_empty toast.
        click(text(root, form.getString(R.string.create)));
        assertEquals(form.getString(R.string.course_name_empty), ShadowToast.getTextOfLatestToast());
        name.setText("Calculus");
        click(text(root, form.getString(R.string.create)));
        // The seed holds three courses, so a count of four means the new course was added at index
        // 3.
        waitFor(() -> backend.list("courses").size() == 4);
        JsonObject created = item("courses", 3);
        assertEquals("Calculus", created.get("title").getAsString());
        // subjectId 2 matches the Math subject the form showed, and liveTypeId 1 is the live type
        // kept from the form.
        assertEquals(2, created.get("subjectId").getAsInt());
        assertEquals(1, created.get("liveTypeId").getAsInt());
        waitFor(form::isFinishing);
        CourseView waiting = main.findViewById(R.id.waiting_course);
        // The waiting list is refreshed by hand, because the form finishing alone does not show
        // the new course here.
        waiting.autoRefresh();
        waitFor(() -> text(waiting, "Calculus") != null);
        OpenClassActivity again = courseForm(main, true);
        ((EditText) again.findViewById(R.id.et_course_name)).setText("Draft course");
        // Pressing back after editing the name brings up a dialog. Its positive button saves the
        // draft to preferences as a string that holds the name.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(SharePreferencesUtil.getInstance(app).getCourseDetailMo().contains("Draft course"));
        // The form is opened with false, and it fills the name from the saved draft.
        OpenClassActivity restored = courseForm(main, false);
        assertEquals("Draft course", ((EditText) restored.findViewById(R.id.et_course_name)).getText().toString());
    }

    @Test
    public void eachTabCreatesTheFormItShows() throws Exception {
        start("courses/seed.json");
        MainActivity main = main();
        while (java.util.Calendar.getInstance().get(java.util.Calendar.MINUTE) == 0) Thread.sleep(1000);
        // small class picked in the live tab; the record tab still shows the drawing board picked
        OpenClassActivity form = courseForm(main, true);
        waitFor(() -> text(form.getWindow().getDecorView(), "Math") != null
                && ((ImageView) form.findViewById(R.id.record_iv_cover)).getDrawable() != null);
        click(form.findViewById(R.id.live_small_class));
        click(form.findViewById(R.id.record_class));
        click(text(form.getWindow().getDecorView(), form.getString(R.string.create)));
        // Create follows the tab that is showing: the record tab, still set to the drawing board,
        // opens WeikeActivity, and no course is added to the list.
        next(WeikeActivity.class);
        // image-text picked in the record tab; the live tab still shows big class picked
        OpenClassActivity again = courseForm(main, true);
        View root = again.getWindow().getDecorView();
        waitFor(() -> text(root, "Math") != null && ((ImageView) again.findViewById(R.id.iv_cover)).getDrawable() != null);
        click(again.findViewById(R.id.record_class));
        click(again.findViewById(R.id.micro_tuwen));
        click(again.findViewById(R.id.live_class));
        // Create now follows the live tab, still set to big class. The course is added with
        // liveTypeId 1 even though image-text was picked in the record tab.
        click(text(root, again.getString(R.string.create)));
        waitFor(() -> backend.list("courses").size() == 4);
        assertEquals(1, item("courses", 3).get("liveTypeId").getAsInt());
    }
}
