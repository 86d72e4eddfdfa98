/*
 * Entry screen that chooses where the app goes first. It closes at once when the task is only
 * brought to the front or the launch came from a push notification click. Otherwise it requests
 * runtime permissions one by one and saves a device id once phone-state access is granted. When
 * the whole request finishes, a stored login with a token goes straight to the main screen.
 * Without one, it shows a consent dialog that cannot be dismissed, or goes directly to login or
 * the guide screen.
 */
package com.abc.agency.baseui.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.LoginActivity;
import com.abc.agency.baseui.utils.helper.Helper;
import com.norletia.im.util.ABCDeviceIDUtil;
import com.norletia.imkit.util.IMUtil;
import com.blankj.utilcode.util.LogUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 展示闪屏
 */

public class SplashActivity extends Activity {
    /**
     * Kept as fields so onDestroy can dismiss a dialog that is still showing.
     */
    AlertDialog.Builder builder = null;
    private Dialog dialog = null;
    /**
     * Button labels: index 0 agrees and continues, index 1 declines and exits.
     */
    final String[] items = {"同意并继续", "不同意并退出"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing task was brought forward, so the splash flow must not start again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Returns a non-null result only when a notification click launched this activity.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            // 由推送点击启动时关闭当前页面
            if (isTaskRoot()) {
                finish();
                return;
            }
            finish();
            return;
        }

        // Stores the status bar mode result in a shared static for other screens to read.
        AppUtil.SYSTEM_TYPE = Helper.statusBarLightMode(this);
        LogUtils.d("SYSTEM_TYPE",  "onCreate: "+AppUtil.SYSTEM_TYPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name and then completes, so onComplete runs after
        // every prompt is answered, whatever the outcome.
        rxPermissions.requestEach(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onComplete() {
                        // A stored login flag alone is not enough; an empty token also leads to
                        // the consent and login path.
                        if (SharePreferencesUtil.getInstance(SplashActivity.this).getUserIsLogin() &&
                                !TextUtils.isEmpty(SharePreferencesUtil.getInstance(SplashActivity.this).getUserToken())) {
                            // The IM layer gets the saved user before the main screen opens.
                            IMUtil.getInstance().setUserInfo(SharePreferencesUtil.getInstance(SplashActivity.this).getUserMo());
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        } else {
                            // When the consent flag is set the dialog must be answered first;
                            // otherwise consent is taken as already given.
                            if (SharePreferencesUtil.getInstance(SplashActivity.this).getIsShowAgreement()){
                                dialog = showDialog();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }else {
                                gotoLoginOrGuide();
                            }

                        }


                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {

                        // A device id can be read only when phone-state access is granted.
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)
                                && permission.granted) {
                            // The device id is computed once and kept; later launches reuse the
                            // stored value.
                            if (TextUtils.isEmpty(SharePreferencesUtil.getInstance(getApplicationContext()).getDeviceUUID())) {
                                String deviceID = ABCDeviceIDUtil.getDeviceID(getApplicationContext());
                                SharePreferencesUtil.getInstance(getApplicationContext()).setDeviceUUID(deviceID);

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                });

    }
    final String APP_NAME = "星河学院";

    /**
     * Builds the consent dialog: black text, with two clickable blue links that each open a web
     * page in CommonWebActivity.
     */
    private Dialog showDialog(){
        builder = new AlertDialog.Builder(this);
        builder.setTitle("授权解锁" + APP_NAME);
       SpannableStringBuilder message = new SpannableStringBuilder();
        SpannableString greeting = new SpannableString("感谢您使用" + APP_NAME + "！使用前请阅读");
        // The end index 16 is the full greeting length: 5 chars, then the 4-char APP_NAME, then 7
        // more.
        greeting.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(greeting);
        SpannableString userAgreement = new SpannableString("《用户协议》");
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@android.support.annotation.NonNull View view) {
                CommonWebActivity.startWebActivity(SplashActivity.this, "https://www.company.example/pages/licence/member.html");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 1, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(userAgreement);
        SpannableString separator = new SpannableString(" 以及 ");
        // The range 0 to 4 covers the whole separator: a space, two chars and a space.
        separator.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(separator);
        SpannableString privacyTerms = new SpannableString("《隐私条款》");
        privacyTerms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@android.support.annotation.NonNull View view) {
                CommonWebActivity.startWebActivity(SplashActivity.this, "https://www.company.example/pages/licence/privacy.html");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 1, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(privacyTerms);
        SpannableString closing = new SpannableString(" \n" + "选择同意即刻开启" + APP_NAME + "；选择不同意，拒绝使用" + APP_NAME +"。");
        // The end index 30 is the full length: 2 + 8 + 4 (APP_NAME) + 11 + 4 (APP_NAME) + 1.
        closing.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(closing);
        View view = View.inflate(this, R.layout.user_agreement_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText(message);
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(view);
        // Together with setCanceledOnTouchOutside(false), the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(items[0], (dialog, which) -> {
            gotoLoginOrGuide();
        });
        // Declining kills the whole process instead of only finishing this activity.
        builder.setNegativeButton(items[1], (dialog, which) -> Process.killProcess(Process.myPid()));
        return builder.create();
    }

    /**
     * Records that the agreement was read, then opens login when the guide flag is true, and the
     * teacher guide otherwise.
     */
    private void gotoLoginOrGuide() {
        SharePreferencesUtil.getInstance(this).setReadAgreement();
        if (SharePreferencesUtil.getInstance(this).getIsShowGuideActivity()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, TeacherGuideActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
