/*
 * Drives the mine tab of the main screen. A user with a stale nick name is first saved to
 * preferences, so the later wait passes only once the tab shows the name from the seed instead of
 * the stored copy. The test then taps each profile entry in turn and checks the screen it starts,
 * using two parallel arrays. Last, it checks the minutes extra of the time entry.
 */
package com.abc.agency.baseui.ui;

import android.content.Intent;
import android.widget.TextView;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.StudentCommentActivity;
import com.abc.agency.baseui.ui.activity.agency.AgencyAboutActivity;
import com.abc.agency.baseui.ui.activity.agency.AgencyActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;
import com.abc.agency.baseui.ui.activity.user.MySettingActivity;
import com.abc.agency.baseui.ui.activity.user.UserDetailActivity;
import com.abc.agency.baseui.ui.activity.user.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab shows the profile and every item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTestBase {

    @Test
    public void mineTabWorks() throws Exception {
        start("shell/main.json");
        me.nickName = "Old name";
        // The old name is stored before MainActivity is shown, so the user is already in
        // preferences when the screen first reads them.
        SharePreferencesUtil.getInstance(app).setUserMo(me);
        MainActivity main = show(MainActivity.class, null);
        // The seed name is only awaited after the tab is clicked. A direct read here could still
        // see the old name.
        main.findViewById(R.id.rb_tab_mine).performClick();
        TextView name = main.findViewById(R.id.tv_user_name);
        waitFor(() -> "Ms Li".equals(name.getText().toString()));
        assertEquals("Teaches maths", ((TextView) main.findViewById(R.id.tv_user_signature)).getText().toString());

        // The items and screens arrays are parallel, with ten entries each. A click on items[i]
        // must start screens[i], so any new entry has to be added to both arrays at the same
        // index.
        int[] items = {R.id.civ_avatar, R.id.my_home_page, R.id.my_comment, R.id.my_wallet, R.id.my_organization,
                R.id.my_courseware, R.id.my_class, R.id.my_setting, R.id.my_about_bs, R.id.my_web};
        Class<?>[] screens = {UserDetailActivity.class, HomePageActivity.class, StudentCommentActivity.class,
                WalletActivity.class, AgencyActivity.class, MyCoursewareActivity.class, MyClassActivity.class,
                MySettingActivity.class, AgencyAboutActivity.class, CommonWebActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Each started screen is checked straight after its own click, before the next entry
            // is tapped.
            next(screens[i]);
        }

        // The click and the read of the next started intent both sit inside the wait, so they are
        // retried until an intent carries "120 minutes". The intent must be non-null on each try,
        // or getStringExtra throws.
        waitFor(() -> {
            click(main.findViewById(R.id.time_item));
            Intent time = shadowOf(app).getNextStartedActivity();
            return "120 minutes".equals(time.getStringExtra("param_minute"));
        });
    }
}
