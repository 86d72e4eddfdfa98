/*
 * Checks both course lists on the main screen's live tab against the course seed. The history list
 * plays back a past course. The waiting list is filtered by subject through a popup: English keeps
 * only Grammar, Art shows the create prompt with a count of "0", and all subjects brings Algebra
 * back. Joining a row's course then ends at a warning dialog, since no permission entry is added
 * here.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.exo.PlayBackLiveActivity;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.widget.CourseView;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

/** The live tab lists upcoming and history courses, filters by subject (one without courses shows no rows), plays back, and checks class time on join (a seed cannot allow it). */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursesTest extends AppTestBase {

    @Test
    public void listsFiltersPlaysBackAndChecksClassTime() throws Exception {
        start("courses/seed.json");
        MainActivity main = main();
        CourseView waiting = main.findViewById(R.id.waiting_course);
        CourseView history = main.findViewById(R.id.history_course);
        waitFor(() -> text(waiting, "Algebra 1") != null && text(waiting, "Grammar 1") != null);
        // complete_class switches to the history list, and not_begin_course switches back to the
        // waiting list.
        click(main.findViewById(R.id.complete_class));
        waitFor(() -> text(history, "Geometry 0") != null);
        click(text(history, main.getString(R.string.play_back_live)));
        next(PlayBackLiveActivity.class);
        click(main.findViewById(R.id.not_begin_course));
        // The sort control is clicked only once it is shown again on the waiting list.
        waitFor(() -> waiting.findViewById(R.id.fl_sort).isShown());
        click(waiting.findViewById(R.id.fl_sort));
        // The latest popup is read anew on every round, because each click on fl_sort opens a new
        // one.
        click(text(shadowOf(app).getLatestPopupWindow().getContentView(), "English"));
        waitFor(() -> text(waiting, "Algebra 1") == null && text(waiting, "Grammar 1") != null);
        click(waiting.findViewById(R.id.fl_sort));
        click(text(shadowOf(app).getLatestPopupWindow().getContentView(), "Art"));
        // Art has no courses, so the list shows the create prompt formatted with "0" in place of
        // rows.
        waitFor(() -> text(waiting, main.getString(R.string.go_create_course_str, "0")) != null && text(waiting, "Grammar 1") == null);
        click(waiting.findViewById(R.id.fl_sort));
        click(text(shadowOf(app).getLatestPopupWindow().getContentView(), main.getString(R.string.all_subject)));
        waitFor(() -> text(waiting, "Algebra 1") != null);
        // The row is the parent of its title text, so this clicks Algebra's own course button
        // rather than the first one in the list.
        View row = (View) text(waiting, "Algebra 1").getParent();
        click(row.findViewById(R.id.tv_course_btn));
        // The dialog is matched by type and must be showing. This is the same join that the detail
        // tests let through with a permission entry.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
