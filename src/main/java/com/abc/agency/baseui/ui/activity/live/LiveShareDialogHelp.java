package com.abc.agency.baseui.ui.activity.live;

import android.app.Activity;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.dialog.ShareDialog;
import com.abc.agency.baseui.utils.share.ShareUtil;
import com.norletia.open.api.model.RoomMo;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share dialog for a room's link: the link is the "shareUrl" in the room's bundle and the room's
 * shareTitle is the title. There is no chat target.
 */
public class LiveShareDialogHelp implements ShareDialog.OnItemClickListener {
    private final Activity mActivity;
    private final RoomMo mRoomMo;
    private ShareDialog mDialog;

    public LiveShareDialogHelp(Activity activity, RoomMo roomMo) {
        mActivity = activity;
        mRoomMo = roomMo;
    }

    public void showShareDialog() {
        if (mDialog == null) {
            mDialog = new ShareDialog(mActivity, R.style.Theme_Light_Dialog);
            mDialog.setOnItemClickListener(this);
            mDialog.hideImChat();
        }
        mDialog.show();
    }

    @Override
    public void onShareItemClick(SHARE_MEDIA share_media) {
        String url = mRoomMo.bundle != null ? mRoomMo.bundle.getString("shareUrl") : null;
        ShareUtil.shareWeb(mActivity, share_media, url, mRoomMo.shareTitle, mRoomMo.shareTitle, null);
    }

    @Override
    public void onShareImChat() {
        // Not offered: hideImChat() removed the chat target.
    }
}
