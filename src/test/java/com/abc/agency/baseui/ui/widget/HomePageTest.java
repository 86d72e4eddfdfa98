package com.abc.agency.baseui.ui.widget;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkerTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** M6: the home page shows the teacher's head and micro-lessons; on the user's own page the head opens the
 * application, on another teacher's it does not. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends AppTestBase {

    @Test
    public void homePageWorks() throws Exception {
        start("micro/seed.json");
        HomePageActivity home = open(HomePageActivity.class, a -> HomePageActivity.startHomePageActivity(a, 11, true));
        RecyclerView rv = list(home.getWindow().getDecorView());
        waitFor(() -> count(rv) == 11 && text(row(rv, 0), "I teach maths to grade five.") != null);
        TextView apply = row(rv, 0).findViewById(R.id.tv_apply_wei_talk);
        assertEquals(home.getString(R.string.apply_wei_talk_tips), apply.getText().toString());
        assertEquals(home.getString(R.string.me_wei_talk, 11),
                ((TextView) row(rv, 0).findViewById(R.id.tv_wj_title_hint)).getText().toString());

        apply.performClick();
        assertEquals(3, next(WeiTalkerTeacherActivity.class).getIntExtra("IS_SHOW_HEAD", -1));

        row(rv, 1).performClick();
        Intent intent = next(MicroWebPreviewActivity.class);
        assertEquals("https://star.example/m/1", intent.getStringExtra("url"));

        HomePageActivity other = open(HomePageActivity.class, a -> HomePageActivity.startHomePageActivity(a, 11, false));
        RecyclerView others = list(other.getWindow().getDecorView());
        waitFor(() -> count(others) == 11 && text(row(others, 0), "I teach maths to grade five.") != null);
        assertEquals(View.GONE, row(others, 0).findViewById(R.id.tv_apply_wei_talk).getVisibility());
        assertEquals(other.getString(R.string.ta_wei_talk, 11),
                ((TextView) row(others, 0).findViewById(R.id.tv_wj_title_hint)).getText().toString());
    }
}
