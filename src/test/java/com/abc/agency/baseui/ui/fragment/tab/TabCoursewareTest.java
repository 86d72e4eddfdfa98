package com.abc.agency.baseui.ui.fragment.tab;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;
import com.abc.agency.baseui.ui.widget.H6Base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** M8: the courseware screen lists the cloud files and its upload icon opens the file picker. */
@RunWith(RobolectricTestRunner.class)
public class TabCoursewareTest extends H6Base {

    @Test
    public void coursewareTabWorks() throws Exception {
        start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyCoursewareActivity.startMyCoursewareActivity(host);
        MyCoursewareActivity screen = Robolectric.buildActivity(MyCoursewareActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View cloud = screen.findViewById(R.id.cloud_recycler_view);
        RecyclerView rv = list(cloud);
        waitFor(() -> count(rv) == 1);
        assertNotNull(text(row(rv, 0), "algebra.pdf"));

        find(screen.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.upload_white).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    }
}
