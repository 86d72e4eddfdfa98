/*
 * Shows a plain page titled 助教 with the group number given to startAssistantListActivity, or -1
 * when the extra is missing.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * The assistant notices of one IM group (opened from a push message).
 */
public class AssistantListActivity extends ActionBarActivity {

    /**
     * Intent extra that carries the int group id.
     */
    private static final String GROUP_ID = "group_id";

    public static void startAssistantListActivity(Activity activity, int groupId) {
        Intent intent = new Intent(activity, AssistantListActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_plain);
        setTitle("助教");
        showBackIcon();
        ((TextView) findViewById(R.id.tv_content)).setText("群号：" + getIntent().getIntExtra(GROUP_ID, -1));
    }
}
