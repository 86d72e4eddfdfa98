/*
 * Opens ScanActivity for a result when the screen is first created and, when it returns, writes
 * the decoded text into a plain page. A cancelled scan closes this screen too.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.ScanActivity;

/**
 * Scan a code (through ScanActivity) and show what it decoded.
 */
public class ScanCodeActivity extends ActionBarActivity {

    private static final int REQUEST_SCAN = 1;

    public static void startScanCodeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ScanCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_plain);
        setTitle(R.string.scan_title);
        showBackIcon();
        // Only on a fresh start; after a recreation the scan request is already out, and launching
        // it again would open a second scanner.
        if (savedInstanceState == null) {
            ScanActivity.startScanActivity(this, REQUEST_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests are ignored.
        if (requestCode != REQUEST_SCAN) return;
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // Only a result_type of 1 counts as decoded; a missing extra defaults to 2 and shows
        // 未识别到内容.
        boolean decoded = data.getIntExtra("result_type", 2) == 1;
        ((TextView) findViewById(R.id.tv_content)).setText(decoded ? data.getStringExtra("result_string") : "未识别到内容");
    }
}
