/*
 * Shows the signed-in user stored in shared preferences as three text lines in the shared ac_plain
 * layout: nickname, mobile and signature. Nothing is fetched from the network.
 */
package com.abc.agency.baseui.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * The signed-in user's profile.
 */
public class UserDetailActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_plain);
        setTitle("个人资料");
        showBackIcon();
        UserMo mo = SharePreferencesUtil.getInstance(this).getUserMo();
        // With no stored user, the text view keeps what the layout gives it. A null field inside
        // the user prints as the word null.
        if (mo != null) {
            ((TextView) findViewById(R.id.tv_content)).setText(mo.nickName + "\n" + mo.mobile + "\n" + mo.sign);
        }
    }
}
