/*
 * Checks the home tab of the main screen against the backend seeded from shell/main.json, with the
 * seed's user signed in. The message count comes from the backend, so the test waits for it to
 * appear before comparing it. The tab titles are then checked, and the search, message and scan
 * entries are each tapped and must start their screens.
 */
package com.abc.agency.baseui.ui;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ScanCodeActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.abc.agency.baseui.ui.activity.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's title bar (search, scan, message count) and its record / live pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTestBase {

    @Test
    public void homeTabWorks() throws Exception {
        start("shell/main.json");
        MainActivity main = show(MainActivity.class, null);
        View root = main.findViewById(R.id.activity_main);
        TextView count = main.findViewById(R.id.tv_message_num);
        // The count stays hidden until the backend answers, and waitFor runs the looper for at
        // most 5 s.
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("2", count.getText().toString());

        TabLayout tabs = main.findViewById(R.id.home_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.record_class), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.live_class), tabs.getTabAt(1).getText());

        // The title-bar icons are found by the drawable they were created from, through icon,
        // rather than by id.
        icon(root, R.drawable.ic_title_search).performClick();
        next(SearchActivity.class);
        main.findViewById(R.id.rl_message).performClick();
        next(MessageActivity.class);
        // The camera permission is granted before the scan tap, so the scan screen can start
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        icon(root, R.drawable.scan_code_white).performClick();
        next(ScanCodeActivity.class);
    }
}
