/*
 * Cloud file list that fetches its first page as soon as its data is initialised and supplies its
 * own row actions. Share opens a share dialog with the file's share URL and name. Open class first
 * sends the user to add a phone number if the stored user has none. After each page is delivered,
 * it reports that page's item count to an optional callback.
 */
package com.abc.agency.baseui.ui.widget.cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ui.activity.live.LiveShareDialogHelp;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.AddPhoneActivity;
import com.norletia.open.api.model.RoomMo;
import com.norletia.open.api.model.YunPanFileMo;

import java.util.List;

/**
 * The cloud file list of the courseware screen; tells its host how many files a loaded page
 * brought. A row's share and open-class buttons do what they do on the cloud tab.
 */
public class CloudRecyclerView extends CloudFragmentRecyclerView {
    private cloudDataPermissionCallback cloudCallback;

    public interface cloudDataPermissionCallback {
        void cloudDataCallback(int size, YunPanFileMo parentCatalog);
    }

    public CloudRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both handlers cast the context to Activity, so this view must be hosted directly in an
        // Activity.
        setCloudListener(new CloudListener() {
            @Override
            public void onItemShareClick(int position, YunPanFileMo mo) {
                RoomMo roomMo = new RoomMo();
                roomMo.bundle = new Bundle();
                roomMo.bundle.putString("shareUrl", mo.shareUrl);
                roomMo.shareTitle = mo.fileName;
                new LiveShareDialogHelp((Activity) getContext(), roomMo).showShareDialog();
            }

            @Override
            public void onItemOpenClassClick(YunPanFileMo mo, int position) {
                Activity act = (Activity) getContext();
                UserMo userMo = SharePreferencesUtil.getInstance(act).getUserMo();
                // With no stored user, or a user without a mobile number, AddPhoneActivity is
                // started with request code 2001 instead of opening the class.
                if (userMo == null || TextUtils.isEmpty(userMo.mobile)) {
                    AddPhoneActivity.startAddPhoneActivity(act, 2001);
                } else {
                    OpenClassActivity.startOpenClassActivity(act, 0, null, 1, mo.url, mo.fileName);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData(1);
    }

    /**
     * This overload takes the data callback type. It sets only cloudCallback and leaves the row
     * listener installed by the constructor in place.
     */
    public void setCloudListener(cloudDataPermissionCallback callback) {
        this.cloudCallback = callback;
    }

    @Override
    public void setMyCloudList(int page, List<YunPanFileMo> list) {
        super.setMyCloudList(page, list);
        if (cloudCallback != null) {
            // The size is the item count of this page alone, not of the whole list, and
            // parentCatalog is always null here.
            cloudCallback.cloudDataCallback(list.size(), null);
        }
    }
}
