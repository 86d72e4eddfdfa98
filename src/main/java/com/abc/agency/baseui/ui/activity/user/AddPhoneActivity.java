/*
 * Checks a typed mobile number and writes it into the user stored in shared preferences, then
 * finishes with RESULT_OK for the caller that used startAddPhoneActivity.
 */
package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Asks a user without a mobile number for one and stores it on the user; returns RESULT_OK.
 */
public class AddPhoneActivity extends ActionBarActivity {

    public static void startAddPhoneActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddPhoneActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        setTitle(R.string.add_phone_title);
        showBackIcon();
        EditText etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.bt_add_phone).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // The trimmed text must be "1" followed by exactly ten digits, eleven in all.
            // "12345678901" passes, " 12345678901 " passes after trimming, and "2345678901" fails.
            if (!phone.matches("1\\d{10}")) {
                // A failed check keeps the screen open and shows a toast.
                ToastUtils.showShort(R.string.phone_error);
                return;
            }
            SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(this);
            UserMo user = prefs.getUserMo();
            // With no stored user nothing is saved, yet the result is still RESULT_OK.
            if (user != null) {
                user.mobile = phone;
                prefs.setUserMo(user);
            }
            setResult(RESULT_OK);
            finish();
        });
    }
}
