package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.ABCYunPanActivity;

/**
 * Picks one file of the cloud drive as a course's courseware; returns its name and url.
 */
public class PickCoursewareActivity extends ABCYunPanActivity {

    public static void startPickCoursewareActivity(Activity activity, String currentUrl, int requestCode) {
        Intent intent = new Intent(activity, PickCoursewareActivity.class);
        intent.putExtra(CURRENT_URL, currentUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int titleRes() {
        return R.string.pick_courseware;
    }
}
