/*
 * Opens the splash screen and lets the main looper show the agreement dialog, then taps each
 * clickable span in the dialog's message. Each tap must start the web screen. Once that screen is
 * built from the intent, its web view must have loaded the page that matches the link.
 */
package com.abc.agency.baseui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The two links of the agreement dialog open CommonWebActivity on their pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    @Test
    public void linksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after posted work has run, so the looper is idled before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.message)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two spans are expected, and their order in the text must match the order of
        // pages.
        assertEquals(2, links.length);
        String[] pages = {"https://www.company.example/pages/licence/member.html",
                "https://www.company.example/pages/licence/privacy.html"};
        for (int i = 0; i < 2; i++) {
            // Calling onClick directly acts as a touch on the span, with the message view passed
            // as the widget.
            links[i].onClick(dialog.findViewById(R.id.message));
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
            CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();
            WebView webView = web.findViewById(R.id.web_view);
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
        }
    }
}
