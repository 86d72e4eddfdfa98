/*
 * Fills the screen under the title bar with a PickCloudRecyclerView. The first file the user
 * checks is sent back with RESULT_OK, and the screen closes at once. Subclasses can change the
 * title through titleRes.
 */
package com.abc.agency.baseui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.widget.cloud.PickCloudRecyclerView;
import com.norletia.open.api.model.YunPanFileMo;

/**
 * The cloud drive; checking a file returns it (extras "pick_data_name", "pick_data_url"). A file
 * handed as "current_url" starts checked.
 */
public class ABCYunPanActivity extends ActionBarActivity {

    /**
     * The request code used by startABCYunPanActivityForResult; callers match it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 0x7A02;
    /**
     * startABCYunPanActivityForResult never sets this extra, so from there resumeCheck receives
     * null.
     */
    protected static final String CURRENT_URL = "current_url";

    public static void startABCYunPanActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ABCYunPanActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickCloudRecyclerView cloudView = new PickCloudRecyclerView(this);
        setContentView(cloudView);
        setTitle(titleRes());
        showBackIcon();
        cloudView.resumeCheck(getIntent().getStringExtra(CURRENT_URL));
        cloudView.setOnCheckListener(new PickCloudRecyclerView.OnCheckListener() {
            @Override
            public void onInit() {
            }

            @Override
            public void onCheck(int position, YunPanFileMo file, int viewType) {
                // Only the name and url go back, and a single check ends the pick.
                setResult(RESULT_OK, new Intent().putExtra("pick_data_name", file.fileName)
                        .putExtra("pick_data_url", file.url));
                finish();
            }
        });
    }

    /**
     * Subclasses override this to show another title.
     */
    protected int titleRes() {
        return R.string.yun_pan_title;
    }
}
