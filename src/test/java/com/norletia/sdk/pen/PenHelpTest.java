/*
 * For each of five pen type strings, starts PenDetailActivity from a plain host activity and
 * builds the started intent into a live activity. It then checks the page count of its ViewPager
 * adapter: 2 for Note_Pen, 1 for FS_Pen, Air_Pen and BRDIGE_PEN, and 0 for Other_Pen. The close
 * icon must then finish the activity.
 */
package com.norletia.sdk.pen;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.PenDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pen help shows its pages for each pen type, and closes. */
@RunWith(RobolectricTestRunner.class)
public class PenHelpTest {

    @Test
    public void helpPagesPerPenType() {
        // types and pages are parallel arrays; the type string is the assertion message, so a
        // failure names the pen.
        String[] types = {"Note_Pen", "FS_Pen", "Air_Pen", "BRDIGE_PEN", "Other_Pen"};
        int[] pages = {2, 1, 1, 1, 0};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < types.length; i++) {
            PenDetailActivity.startPenDetailActivity(host, types[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // its own starter call queued.
            PenDetailActivity help = Robolectric.buildActivity(PenDetailActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            ViewPager pager = help.findViewById(R.id.view_pager);
            assertEquals(types[i], pages[i], pager.getAdapter().getCount());
            help.findViewById(com.norletia.famous.room.R.id.iv_pen_help_close).performClick();
            assertTrue(help.isFinishing());
        }
    }
}
