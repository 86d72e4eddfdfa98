package com.abc.agency.baseui.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.abc.agency.baseui.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share targets at the bottom of the screen: WeChat, Moments, QQ, QZone, Weibo, the app's chat and
 * cancel. A tap closes the dialog and tells the listener which target was picked.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private OnItemClickListener mListener;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_targets);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup items = (ViewGroup) findViewById(R.id.tv_share_chat).getParent();
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Leaves out the chat target, for content that cannot be sent into a chat. */
    public void hideImChat() {
        findViewById(R.id.tv_share_chat).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Each target's tag is its SHARE_MEDIA name ("CHAT" for the app's chat); cancel has none.
        Object tag = v.getTag();
        if (mListener == null || tag == null) {
            return;
        }
        if ("CHAT".equals(tag)) {
            mListener.onShareImChat();
        } else {
            mListener.onShareItemClick(SHARE_MEDIA.valueOf((String) tag));
        }
    }

    public interface OnItemClickListener {
        void onShareItemClick(SHARE_MEDIA share_media);

        void onShareImChat();
    }
}
