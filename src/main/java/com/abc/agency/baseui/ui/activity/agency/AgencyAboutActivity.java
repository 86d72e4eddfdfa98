/*
 * Shows the name and website of an organisation as the title suffix and the text. They are taken
 * from the user stored in shared preferences, not fetched.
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
 * About the organisation with the given id.
 */
public class AgencyAboutActivity extends ActionBarActivity {

    private static final String ORG_ID = "org_id";

    public static void startAgencyAboutActivity(Activity activity, long orgId) {
        Intent intent = new Intent(activity, AgencyAboutActivity.class);
        intent.putExtra(ORG_ID, orgId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_plain);
        showBackIcon();
        UserMo mo = SharePreferencesUtil.getInstance(this).getUserMo();
        // Content appears only when the stored user belongs to the requested organisation. With no
        // user, or another org id (a missing extra reads as -1), the screen stays blank and
        // untitled.
        if (mo != null && mo.orgId == getIntent().getLongExtra(ORG_ID, -1)) {
            setTitle(getString(R.string.my_about_bs) + mo.orgDisplayName);
            ((TextView) findViewById(R.id.tv_content)).setText(mo.orgDisplayName + "\n" + mo.orgWebsit);
        }
    }
}
