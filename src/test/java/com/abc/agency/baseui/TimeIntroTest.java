/*
 * Starts the class-time screen through its companion starter from a bare host activity, then
 * builds the screen from the intent the host recorded. It checks that the minutes text passed in
 * is shown unchanged and that tapping recharge opens a text dialog.
 */
package com.abc.agency.baseui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.abc.agency.baseui.ui.TimeIntroActivity;
import com.abc.live.widget.common.ABCTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class-time screen shows the minutes it is given; recharge opens the text dialog. */
@RunWith(RobolectricTestRunner.class)
public class TimeIntroTest {

    @Test
    public void showsMinutesAndOpensRechargeDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TimeIntroActivity.Companion.startTimeIntroActivity(host, "125 minutes", 7);
        // The starter records a for-result start, so the intent is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        TimeIntroActivity screen = Robolectric.buildActivity(TimeIntroActivity.class, started).setup().get();
        assertEquals("125 minutes", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());

        screen.findViewById(R.id.tv_recharge).performClick();
        // The latest dialog must be both of the text dialog type and showing, so a dialog that is
        // built but never shown fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ABCTextDialog);
        assertTrue(dialog.isShowing());
    }
}
