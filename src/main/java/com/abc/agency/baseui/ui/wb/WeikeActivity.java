/*
 * Reads a WeikeMo from the intent, shows its name for editing, and puts the whiteboard provider's
 * surface into fl_board. On Finish it validates the name, stamps the current user id and a push
 * status of -1 onto the record, and stores it. It then saves the board to the video file
 * WeikeManager gives for that record, and passes the same record to MainActivity before closing.
 */
package com.abc.agency.baseui.ui.wb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.upload.WeikeManager;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.livemeeting.imwblib.wbui.sketch.ABCWeikeProvider;

import java.io.IOException;

/**
 * Records a whiteboard micro-lesson on the whiteboard renderer's board: finishing keeps the named
 * lesson and the board's recording on the device and hands it to MainActivity ("WEI_KE"), which
 * uploads it.
 */
public class WeikeActivity extends ActionBarActivity {
    private static final String WEI_KE = "WEI_KE";

    public static void startWeikeActivity(Context context, WeikeMo weikeMo, int type) {
        // The WeikeMo travels as a Parcelable extra under WEI_KE, and onCreate reads it back from
        // there.
        context.startActivity(new Intent(context, WeikeActivity.class).putExtra(WEI_KE, weikeMo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.whiteboard_weike);
        showBackIcon();
        setContentView(R.layout.activity_weike);
        // The activity needs this extra; without it, mo is null and the next line fails.
        WeikeMo mo = getIntent().getParcelableExtra(WEI_KE);
        EditText etName = findViewById(R.id.et_name);
        etName.setText(mo.name);
        ABCWeikeProvider provider = new ABCWeikeProvider(this);
        ((FrameLayout) findViewById(R.id.fl_board)).addView(provider.getSurface());
        setRightText(getString(R.string.weike_finish), v -> {
            // The name is trimmed, so a whitespace-only name counts as empty and nothing is
            // stored.
            mo.name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(mo.name)) {
                ToastUtils.showShort(R.string.course_name_empty);
                return;
            }
            UserMo userMo = SharePreferencesUtil.getInstance(this).getUserMo();
            // -1 stands in when no user is stored in preferences.
            mo.userCacheID = userMo != null ? userMo.id : -1L;
            mo.pushStatus = -1;
            // The record is inserted or replaced before the recording is saved, so the row exists
            // even if the save below fails.
            BaseApiApp.getInstance().getDaoSession().insertOrReplace(mo);
            try {
                // On IOException the screen stays open with a toast and MainActivity is not
                // started.
                provider.save(WeikeManager.getInstance().getVideoFile(this, mo));
            } catch (IOException e) {
                ToastUtils.showShort(R.string.upload_fail);
                return;
            }
            // MainActivity receives the updated record under the same WEI_KE key, and finish
            // removes this screen.
            startActivity(new Intent(this, MainActivity.class).putExtra(WEI_KE, mo));
            finish();
        }, R.color.b7);
    }
}
