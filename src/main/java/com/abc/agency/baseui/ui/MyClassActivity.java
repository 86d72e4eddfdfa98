/*
 * Shows the course list screen by placing one TabClassFragment in the fl_container layout and
 * tagging crash reports with a fixed scene id.
 */
package com.abc.agency.baseui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.BaseActivity;
import com.abc.agency.baseui.ui.fragment.tab.TabClassFragment;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 我的课程
 */
public class MyClassActivity extends BaseActivity {


    public static void startMyClassActivity(Activity activity) {

        Intent intent = new Intent(activity, MyClassActivity.class);
        activity.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);

        TabClassFragment fragment = new TabClassFragment();
        // Replacing rather than adding leaves only this new fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();

        // Tags crash reports raised from this screen with that scene id.
        CrashReport.setUserSceneTag(this, 62972);
    }

}
