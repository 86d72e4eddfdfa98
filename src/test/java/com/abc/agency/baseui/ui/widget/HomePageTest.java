package com.abc.agency.baseui.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkerTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M6: the home page shows the teacher's head and micro-lessons; the head opens the application. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends H6Base {

    @Test
    public void homePageWorks() throws Exception {
        start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageActivity.startHomePageActivity(host, 11, true);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = list(home.getWindow().getDecorView());
        waitFor(() -> count(rv) == 11 && text(row(rv, 0), "I teach maths") != null);
        TextView apply = row(rv, 0).findViewById(R.id.tv_apply_wei_talk);
        assertEquals(home.getString(R.string.apply_wei_talk_tips), apply.getText().toString());
        assertEquals(home.getString(R.string.me_wei_talk, 11),
                ((TextView) row(rv, 0).findViewById(R.id.tv_wj_title_hint)).getText().toString());

        apply.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WeiTalkerTeacherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("IS_SHOW_HEAD", -1));

        row(rv, 1).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MicroWebPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://star.example/m/1", intent.getStringExtra("url"));
    }
}
