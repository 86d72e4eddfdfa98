package com.abc.agency.baseui.ui.fragment.tab;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** M8: the courseware screen lists the cloud files and its upload icon opens the file picker. */
@RunWith(RobolectricTestRunner.class)
public class TabCoursewareTest extends AppTestBase {

    @Test
    public void coursewareTabWorks() throws Exception {
        start("micro/seed.json");
        MyCoursewareActivity screen = open(MyCoursewareActivity.class, MyCoursewareActivity::startMyCoursewareActivity);
        RecyclerView rv = list(screen.findViewById(R.id.cloud_recycler_view));
        waitFor(() -> count(rv) == 1);
        assertNotNull(text(row(rv, 0), "algebra.pdf"));

        icon(screen.getWindow().getDecorView(), R.drawable.upload_white).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    }
}
