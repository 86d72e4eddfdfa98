/*
 * Shows the display name of the stored user's organisation, read from shared preferences, under a
 * fixed title.
 */
package com.abc.agency.baseui.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * The organisation the user teaches for.
 */
public class AgencyActivity extends ActionBarActivity {

    public static void startAgencyActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AgencyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_plain);
        // The title is a literal here rather than a string resource.
        setTitle("我的机构");
        showBackIcon();
        UserMo mo = SharePreferencesUtil.getInstance(this).getUserMo();
        // With no stored user the text keeps whatever the layout gives it; nothing is fetched from
        // the server.
        if (mo != null) {
            ((TextView) findViewById(R.id.tv_content)).setText(mo.orgDisplayName);
        }
    }
}
