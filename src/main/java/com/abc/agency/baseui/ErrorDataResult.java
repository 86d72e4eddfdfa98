package com.abc.agency.baseui;

import android.content.Intent;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ui.activity.LoginActivity;

/**
 * Handles a lost login: clears the stored login and opens the login screen on a new task.
 */
public class ErrorDataResult {
    public static void cleanLogin() {
        App app = App.getInstance();
        SharePreferencesUtil.getInstance(app).setUserIsLogin(false);
        SharePreferencesUtil.getInstance(app).setUserToken("");
        Intent intent = new Intent(app, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
