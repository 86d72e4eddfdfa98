/*
 * Wraps one private preferences file and reads and writes it key by key. Every setter commits with
 * apply(), which writes in the background. Every getter returns a fixed default when its key is
 * absent.
 */
package com.abc.agency.baseapi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.abc.agency.baseapi.mo.UserMo;
import com.google.gson.Gson;

/**
 * The app's stored settings: login (flag, token, the user as JSON), the agreement and guide flags,
 * the device id, one-time guide flags and the drafts of the course forms (JSON, "" = none).
 */
public class SharePreferencesUtil {

    private final SharedPreferences sp;

    private SharePreferencesUtil(Context context) {
        // Takes the application context, so an instance never holds on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences("abc_teacher", Context.MODE_PRIVATE);
    }

    public static SharePreferencesUtil getInstance(Context context) {
        // Builds a new wrapper on each call. All wrappers see the same data because they open the
        // same preferences file.
        return new SharePreferencesUtil(context);
    }

    public UserMo getUserMo() {
        // When no user is stored the string is null and Gson returns null, so callers get a null
        // UserMo.
        return new Gson().fromJson(sp.getString("user_mo", null), UserMo.class);
    }

    public void setUserMo(UserMo userMo) {
        // A null user removes the key, because putString with null works like remove.
        sp.edit().putString("user_mo", userMo == null ? null : new Gson().toJson(userMo)).apply();
    }

    public boolean getUserIsLogin() {
        return sp.getBoolean("user_is_login", false);
    }

    public void setUserIsLogin(boolean isLogin) {
        sp.edit().putBoolean("user_is_login", isLogin).apply();
    }

    public String getUserToken() {
        // An empty string, not null, means there is no token.
        return sp.getString("user_token", "");
    }

    public void setUserToken(String token) {
        sp.edit().putString("user_token", token).apply();
    }

    /** True while the user agreement is still to be shown. */
    public boolean getIsShowAgreement() {
        return sp.getBoolean("show_agreement", true);
    }

    public void setReadAgreement() {
        sp.edit().putBoolean("show_agreement", false).apply();
    }

    /** True once the guide has been seen. */
    public boolean getIsShowGuideActivity() {
        return sp.getBoolean("guide_seen", false);
    }

    public void setIsShowGuideActivity(boolean seen) {
        sp.edit().putBoolean("guide_seen", seen).apply();
    }

    public String getDeviceUUID() {
        return sp.getString("device_uuid", "");
    }

    public void setDeviceUUID(String uuid) {
        sp.edit().putString("device_uuid", uuid).apply();
    }

    public boolean getGuide(String key) {
        // Each guide flag is stored under its key with a guide_ prefix, so key "home" reads
        // guide_home.
        return sp.getBoolean("guide_" + key, false);
    }

    public void setGuide(String key, boolean shown) {
        sp.edit().putBoolean("guide_" + key, shown).apply();
    }

    public String getCourseDetailMo() {
        // An empty string means no draft is saved. The draft is JSON that the caller builds and
        // parses.
        return sp.getString("course_detail_draft", "");
    }

    public void setCourseDetailMo(String json) {
        sp.edit().putString("course_detail_draft", json).apply();
    }

    public String getWeikeDetailMo() {
        return sp.getString("weike_detail_draft", "");
    }

    public void setWeikeDetailMo(String json) {
        sp.edit().putString("weike_detail_draft", json).apply();
    }
}
