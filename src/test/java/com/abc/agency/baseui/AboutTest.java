/*
 * Drives the About entry of the settings screen under Robolectric and checks the About screen's
 * name and version labels. It also checks that each of its two links starts the web screen with
 * its own page URL. Each started intent is read from the starting activity's shadow and is then
 * built into the next screen.
 */
package com.abc.agency.baseui;

import android.content.Intent;
import android.widget.TextView;

import com.abc.agency.baseui.ui.AboutActivity;
import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.activity.user.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, opened from the settings screen, shows the app's name and version; its links open their pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsNameVersionAndLinks() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The click only records an intent on the settings shadow, and the About screen is built
        // from that intent on the next line.
        settings.findViewById(R.id.my_about).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();

        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_app_name));
        // Only the prefix is checked, so the test does not depend on the actual version number.
        assertTrue(text(about, R.id.tv_version_name).startsWith("( v"));

        about.findViewById(R.id.tv_website).performClick();
        assertEquals("http://www.company.example", nextUrl(about));
        // The second link is the rl_about row, not a text view of its own.
        about.findViewById(R.id.rl_about).performClick();
        assertEquals("https://www.appvendor.example/agreement.html", nextUrl(about));
    }

    private static String text(AboutActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes the next started intent, so successive calls read the intents of
     * successive clicks in order, and the call fails if the target is not the web screen.
     */
    private static String nextUrl(AboutActivity a) {
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra(CommonWebActivity.PARAM_URL);
    }
}
