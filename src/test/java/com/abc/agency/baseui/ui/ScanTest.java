/*
 * Checks the round trip between the scan-code screen and the capture screen it starts for a
 * result. Setting up ScanCodeActivity starts ScanActivity at once. scan() builds that capture
 * screen from the same request, feeds a decoded string to its capture fragment and returns the
 * result it finishes with. An empty decode comes back as result_type 2 with an empty string and a
 * non-empty one as type 1. Sending the type 1 result back to the scan-code screen shows the
 * decoded text.
 */
package com.abc.agency.baseui.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ScanCodeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen returns result_type / result_string, and the scan-code screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Builds a new ScanActivity for each call, so one request intent can be reused for several
     * decodes.
     */
    private Intent scan(ShadowActivity.IntentForResult request, String decoded) {
        ScanActivity capture = Robolectric.buildActivity(ScanActivity.class, request.intent).setup().get();
        // Fragment transactions run on the main looper, so it is idled before the fragment is
        // looked up in fl_container. Otherwise the lookup could return null.
        shadowOf(Looper.getMainLooper()).idle();
        ((CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.fl_container)).handleDecode(null, decoded);
        assertTrue(capture.isFinishing());
        // RESULT_OK is the static constant inherited from Activity, so reading it through
        // ScanCodeActivity gives the usual OK code.
        assertEquals(ScanCodeActivity.RESULT_OK, shadowOf(capture).getResultCode());
        return shadowOf(capture).getResultIntent();
    }

    @Test
    public void scanReturnsDecodedText() {
        ScanCodeActivity screen = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());

        // An empty decode still finishes with RESULT_OK, but with result_type 2 and an empty
        // result_string.
        Intent failed = scan(request, "");
        assertEquals(2, failed.getIntExtra("result_type", 0));
        assertEquals("", failed.getStringExtra("result_string"));

        Intent result = scan(request, "https://star.example/join?code=42");
        assertEquals(1, result.getIntExtra("result_type", 0));
        // receiveResult delivers the intent to the screen as if the capture screen had just
        // returned, and only then does tv_content show the text.
        shadowOf(screen).receiveResult(request.intent, ScanCodeActivity.RESULT_OK, result);
        assertEquals("https://star.example/join?code=42", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
    }
}
