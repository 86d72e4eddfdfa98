package com.abc.agency.baseui.ui.activity.weitalk;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.widget.H6Base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M5: the home page opens the recommended teachers; a teacher is subscribed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWeiTalkerTest extends H6Base {

    @Test
    public void subscribesATeacher() throws Exception {
        start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageActivity.startHomePageActivity(host, 11, true);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        text(home.getWindow().getDecorView(), home.getString(R.string.recommend_wei_talker)).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RecommendWeiTalkerActivity.class.getName(), next.getComponent().getClassName());

        RecommendWeiTalkerActivity screen = Robolectric.buildActivity(RecommendWeiTalkerActivity.class, next).setup().get();
        RecyclerView rv = list(screen.findViewById(com.norletia.famous.room.R.id.recycler_view));
        waitFor(() -> count(rv) == 1);
        TextView subscribe = row(rv, 0).findViewById(R.id.tv_subscribe);
        assertEquals("Mr Wang", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        subscribe.performClick();
        waitFor(() -> item("teachers", 0).get("isSubscribe").getAsInt() == 1
                && screen.getString(R.string.subscribed).equals(subscribe.getText().toString()));
    }
}
