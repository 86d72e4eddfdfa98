/*
 * Shows a QR scanning screen and returns what it read to the activity that started it. A scanning
 * fragment is placed in the layout, with a callback that reports each decode outcome. The callback
 * writes a result type and text into the result intent and closes the screen. Callers read these
 * extras in onActivityResult for the request code they passed in.
 */
package com.abc.agency.baseui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends ActionBarActivity {

    /**
     * The caller gets the result in its own onActivityResult under requestCode.
     */
    public static void startScanActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitle(R.string.scan_title);
        showBackIcon();
        CaptureFragment captureFragment = new CaptureFragment();
        // Uses the my_camera layout as the fragment's camera view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // analyzeCallback is set when the instance is built, before onCreate runs, so it is not
        // null here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, captureFragment)
                .commit();
        CrashReport.setUserSceneTag(this, 62972);
    }

    /**
     * 二维码解析回调函数
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // 1 = success
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            // Success and failure both return RESULT_OK, so callers must check result_type (1 or
            // 2) instead of the result code.
            setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // 2 = failure
            bundle.putInt("result_type", 2);
            // Failure returns an empty string, never null.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }
    };

}
