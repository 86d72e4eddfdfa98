/*
 * Static screen: fills the format argument of the hint string with Env.BS_WEB, so the teacher sees
 * the web address to use from a computer.
 */
package com.abc.agency.baseui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * Tells the teacher where to upload courseware from a computer.
 */
public class ComputerUploadActivity extends ActionBarActivity {

    public static void startComputerUploadActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ComputerUploadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the title before setContentView works because super.onCreate has already built
        // the title bar.
        setTitle(R.string.remote_upload);
        showBackIcon();
        setContentView(R.layout.activity_computer_upload);
        ((TextView) findViewById(R.id.tv_address)).setText(getString(R.string.computer_upload_hint, Env.BS_WEB));
    }
}
