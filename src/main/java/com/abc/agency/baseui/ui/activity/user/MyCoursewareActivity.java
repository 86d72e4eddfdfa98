package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.BaseActivity;
import com.abc.agency.baseui.ui.fragment.tab.TabCoursewareFragment;

/**
 * My courseware: the cloud files (TabCoursewareFragment) and the micro-lesson grid, one at a time.
 */
public class MyCoursewareActivity extends BaseActivity {

    public static void startMyCoursewareActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyCoursewareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courseware);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new TabCoursewareFragment()).commit();
        View cloud = findViewById(R.id.fl_container);
        View weke = findViewById(R.id.weke_view);
        findViewById(R.id.tv_tab_cloud).setOnClickListener(v -> {
            cloud.setVisibility(View.VISIBLE);
            weke.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_tab_weke).setOnClickListener(v -> {
            cloud.setVisibility(View.GONE);
            weke.setVisibility(View.VISIBLE);
        });
    }
}
