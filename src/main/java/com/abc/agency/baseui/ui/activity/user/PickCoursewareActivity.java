package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.widget.cloud.PickCloudRecyclerView;
import com.norletia.open.api.model.YunPanFileMo;

/**
 * Picks one file of the cloud drive as a course's courseware; returns its name and url.
 */
public class PickCoursewareActivity extends ActionBarActivity {

    private static final String CURRENT_URL = "current_url";

    public static void startPickCoursewareActivity(Activity activity, String currentUrl, int requestCode) {
        Intent intent = new Intent(activity, PickCoursewareActivity.class);
        intent.putExtra(CURRENT_URL, currentUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickCloudRecyclerView cloudView = new PickCloudRecyclerView(this);
        setContentView(cloudView);
        setTitle(R.string.pick_courseware);
        showBackIcon();
        cloudView.resumeCheck(getIntent().getStringExtra(CURRENT_URL));
        cloudView.setOnCheckListener(new PickCloudRecyclerView.OnCheckListener() {
            @Override
            public void onInit() {
            }

            @Override
            public void onCheck(int position, YunPanFileMo file, int viewType) {
                setResult(RESULT_OK, new Intent().putExtra("pick_data_name", file.fileName)
                        .putExtra("pick_data_url", file.url));
                finish();
            }
        });
    }
}
