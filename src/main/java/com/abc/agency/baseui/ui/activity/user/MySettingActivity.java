/*
 * Shows the settings screen from the ac_my_setting layout with a back icon and wires its about
 * item to AboutActivity's companion starter. Other screens open it through the static Companion
 * instance instead of building the intent themselves.
 */
package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.AboutActivity;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * Settings; its about item opens AboutActivity. Started as MySettingActivity.Companion.startSettingActivity(act).
 */
public class MySettingActivity extends ActionBarActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startSettingActivity(Activity activity) {
            activity.startActivity(new Intent(activity, MySettingActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or the about item cannot be found.
        setContentView(R.layout.ac_my_setting);
        setTitle("设置");
        showBackIcon();
        findViewById(R.id.my_about).setOnClickListener(v -> AboutActivity.Companion.startAboutActivity(this));
    }
}
