/*
 * Reads the phone and password fields, checks that both are filled, and posts them to the login
 * API while a non-cancelable loading dialog shows. The reply's user and token and a logged-in flag
 * go into shared preferences before the IM library gets the user and MainActivity starts. This
 * screen then finishes, so back does not return to it. A failure closes the dialog and shows the
 * server's message or a generic one.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.LoginResp;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.ui.MainActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.imkit.util.IMUtil;

/**
 * Login with phone number and password. On success the user and token are stored, the user is
 * handed to the IM and the main screen opens.
 */
public class LoginActivity extends ActionBarActivity<BasePresenter> {

    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private EditText mPhone;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_button);
        setContentView(R.layout.ac_login);
        mPhone = findViewById(R.id.et_phone);
        mPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed, but the password is used exactly as typed, spaces included.
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString();
        // A phone of only spaces counts as empty; a password of only spaces does not.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.login_empty);
            return;
        }
        // The dialog cannot be cancelled, so it stays until onFinish hides it.
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiLogin(phone, password)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<LoginResp>(this) {
                    @Override
                    protected void onSuccess(LoginResp resp) {
                        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(LoginActivity.this);
                        // The session is stored before MainActivity starts, so that screen finds
                        // it already saved.
                        prefs.setUserMo(resp.data);
                        prefs.setUserToken(resp.token);
                        prefs.setUserIsLogin(true);
                        IMUtil.getInstance().setUserInfo(resp.data);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        // The dialog is hidden first; an argument, when present, is the error to
                        // report.
                        hideLoading();
                        if (objs.length > 0) {
                            // A ResultException carries the server's own message; any other error
                            // shows base_load_fail.
                            ToastUtils.showShort(objs[0] instanceof ResultException
                                    ? ((ResultException) objs[0]).msg : getString(R.string.base_load_fail));
                        }
                    }
                });
    }
}
