/*
 * Opens user 11's own home page and follows its recommended-teachers entry to
 * RecommendWeiTalkerActivity. There it subscribes to the single teacher listed, checking both the
 * stored isSubscribe flag and the button's text.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The home page opens the recommended teachers; a teacher is subscribed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWeiTalkerTest extends AppTestBase {

    @Test
    public void subscribesATeacher() throws Exception {
        start("micro/seed.json");
        HomePageActivity home = open(HomePageActivity.class, a -> HomePageActivity.startHomePageActivity(a, 11, true));
        text(home.getWindow().getDecorView(), home.getString(R.string.recommend_wei_talker)).performClick();
        RecommendWeiTalkerActivity screen = show(RecommendWeiTalkerActivity.class, next(RecommendWeiTalkerActivity.class));
        RecyclerView rv = list(screen.findViewById(com.norletia.famous.room.R.id.recycler_view));
        // Row lookups below assume the one seeded teacher has loaded.
        waitFor(() -> count(rv) == 1);
        // The subscribe view is held before the click, so the wait below reads the text of this
        // same view.
        TextView subscribe = row(rv, 0).findViewById(R.id.tv_subscribe);
        assertEquals("Mr Wang", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        subscribe.performClick();
        // Both conditions must hold at once: the store flag turns to 1 and the button shows the
        // subscribed label.
        waitFor(() -> item("teachers", 0).get("isSubscribe").getAsInt() == 1
                && screen.getString(R.string.subscribed).equals(subscribe.getText().toString()));
    }
}
