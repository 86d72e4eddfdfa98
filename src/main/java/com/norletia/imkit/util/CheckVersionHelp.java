/*
 * Fetches the latest app version from the API and compares its versionCode with the installed one.
 * A higher server code opens a dialog whose update button views downloadUrl. Otherwise a toast
 * says the app is current, but only when showLatest is set. The single shared instance holds no
 * state.
 */
package com.norletia.imkit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.AppVersionResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Asks the server for the newest version of the app and offers its download when it is newer
 * than this one.
 */
public class CheckVersionHelp {
    private static final CheckVersionHelp INSTANCE = new CheckVersionHelp();

    public static CheckVersionHelp getInstance() {
        return INSTANCE;
    }

    /** showLatest: also say so when this is the newest version. */
    public void checkVersion(final Activity activity, final boolean showLatest) {
        BaseApiApp.apiService(ApiService.class).apiGetAppVersion()
                .compose(RxSchedulers.<AppVersionResp>io_main())
                .subscribe(new BaseCallBack<AppVersionResp>() {
                    @Override
                    protected void onSuccess(AppVersionResp resp) {
                        // Missing data counts as no update. For example, server 12 against
                        // installed 11 shows the dialog, while 11 against 11 falls to the toast
                        // branch.
                        if (resp.data != null && resp.data.versionCode > currentVersion(activity)) {
                            new AlertDialog.Builder(activity)
                                    .setTitle(activity.getString(R.string.im_new_version, resp.data.versionName))
                                    .setPositiveButton(R.string.im_update, (d, w) -> activity.startActivity(
                                            new Intent(Intent.ACTION_VIEW, Uri.parse(resp.data.downloadUrl))))
                                    .setNegativeButton(R.string.cancel, null)
                                    .show();
                        } else if (showLatest) {
                            ToastUtils.showShort(R.string.im_latest_version);
                        }
                    }
                });
    }

    private static int currentVersion(Activity activity) {
        try {
            // Reads this package's versionCode. A missing package gives 0, so any positive server
            // code then counts as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
