/*
 * Opens MyCoursewareActivity against the micro seed, where one cloud file is listed, and checks
 * the row's two buttons and the upload icon. Share shows a ShareDialog, open-class starts the
 * course form with the file's url, and the icon starts a GET_CONTENT pick for a result.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;
import com.abc.agency.baseui.ui.widget.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The courseware screen lists the cloud files, a row shares or starts a class with its file, and the upload icon opens the file picker. */
@RunWith(RobolectricTestRunner.class)
public class TabCoursewareTest extends AppTestBase {

    @Test
    public void coursewareTabWorks() throws Exception {
        start("micro/seed.json");
        MyCoursewareActivity screen = open(MyCoursewareActivity.class, MyCoursewareActivity::startMyCoursewareActivity);
        RecyclerView rv = list(screen.findViewById(R.id.cloud_recycler_view));
        // Row lookups below assume the one file has loaded.
        waitFor(() -> count(rv) == 1);
        assertNotNull(text(row(rv, 0), "algebra.pdf"));
        click(row(rv, 0).findViewById(R.id.tv_share));
        // The share dialog must be both the latest dialog and showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        click(row(rv, 0).findViewById(R.id.tv_open_class));
        assertEquals("https://star.example/f/algebra.pdf", next(OpenClassActivity.class).getStringExtra("course_pdf_url"));

        // The upload control is located by its drawable.
        icon(screen.getWindow().getDecorView(), R.drawable.upload_white).performClick();
        // The pick is started for a result, so it appears in the for-result record.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    }
}
