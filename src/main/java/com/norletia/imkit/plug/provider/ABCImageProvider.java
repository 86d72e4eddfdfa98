/*
 * Renders image messages in the chat list for both directions. newView inflates the send or
 * receive layout and caches its child views and mIsSender in fields. applyStyle dresses those
 * views from the list style, and bindView fills them for one message. Because all three share the
 * views from the most recent newView, newView must run first, and bindView reads the name view's
 * visibility that applyStyle set. On sending rows an upload percent is drawn on the bubble, and
 * the spinner and resend button follow the message status. Clicks, long clicks and resend taps go
 * to the listeners held by the base class.
 */
package com.norletia.imkit.plug.provider;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.norletia.im.core.message.plug.ABCImageMessage;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.ui.widget.BubbleImageView;
import com.blankj.utilcode.util.LogUtils;

@ABCProvider(messageContent = ABCImageMessage.class)
public class ABCImageProvider extends IMessageProvider<ABCImageMessage> {

    /**
     * 消息列表布局ui配置
     */
    private BubbleImageView mPhotoIv;//图片消息内容ImageView
    private TextView mDisplayNameTv;//显示消息发送者用户名的TextView
    private CircleImageView mAvatarIv;//显示消息发送者头像的ImageView
    private ProgressBar mSendingPb;//消息发送等待进度条
    private ImageButton mResendIb;//消息发送失败重发按钮
    /**
     * Set by newView and used to pick the send or receive branch. mSendingPb and mResendIb are
     * only looked up when it is true, so only send-side branches touch them.
     */
    private boolean mIsSender;

    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }
    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        View view;
        if (isSender) { //初始化消息发送者图片布局
            view = LayoutInflater.from(context).inflate(R.layout.abc_item_send_photo, viewGroup, false);
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {//初始化消息接收者图片布局
            view = LayoutInflater.from(context).inflate(R.layout.abc_item_receive_photo, viewGroup, false);
        }
        mIsSender = isSender;
        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);
        mPhotoIv = (BubbleImageView) view.findViewById(R.id.abc_iv_msgitem_photo);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle messageListStyle) {
        // Only the send branch touches mSendingPb, because receive layouts never set it. Style
        // drawables replace the layout's own only when non-null, so a style without them keeps the
        // defaults.
        if (mIsSender) {
            mPhotoIv.setBackground(messageListStyle.getSendPhotoMsgBg());//设置消息发送者图片消息气泡样式
            if (messageListStyle.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(messageListStyle.getSendingProgressDrawable());//设置消息发送进度条样式
            }
            if (messageListStyle.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(messageListStyle.getSendingIndeterminateDrawable());//设置消息发送等待进度条样式
            }
            // The flag must equal exactly 1 to show the name; 0 or any other value hides it, and
            // bindView then skips filling the text.
            if (messageListStyle.getShowSenderDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
        } else {
            if (messageListStyle.getShowReceiverDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
            mPhotoIv.setBackground(messageListStyle.getReceivePhotoMsgBg());//设置消息接收者图片消息气泡样式
        }
        //设置消息发送者或接收者头像ImageView布局样式
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = messageListStyle.getAvatarWidth();
        layoutParams.height = messageListStyle.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(final int position, ABCImageMessage imageMessage, final ABCUIMessage uiMessage) {
        ABCUserInfo userInfo = uiMessage.getFromUser();
        LogUtils.i("pq", "progress" + uiMessage.getProgress());
        // Receiving rows turn off the bubble's progress display and shadow; only the
        // sending-status switch below turns them on.
        if(!mIsSender){
            mPhotoIv.setProgressVisible(false);
            mPhotoIv.showShadow(false);
        }
        int progress = uiMessage.getProgress();

        // The percent is set on every bind, for example 40 during an upload; whether it shows
        // depends on setProgressVisible.
        mPhotoIv.setPercent(progress);
        if (userDataLoader != null) {
            // The loader is keyed by the attached user's uid, or by the raw sender id when no user
            // is attached. Its result replaces userInfo, and a null result leaves the name blank
            // below.
            userInfo = userDataLoader.getUserInfoData(userInfo != null ? userInfo.getUid() : uiMessage.getMessage().getSender(), userInfo);
        }
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(userInfo != null ? userInfo.getDisplayName() : "");
        }
        // The local media path and scale stored on the UI message are passed to the imageLoader
        // held by the base class.
        imageLoader.loadImage(mPhotoIv, uiMessage.getMediaFilePath(), uiMessage.getImageScale());
        mPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgListener != null) {
                    msgListener.onMessageClick(uiMessage);
                }
            }
        });
        mPhotoIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (msgListener != null) {
                    msgListener.onMessageLongClick(uiMessage);
                }
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click after it.
                return true;
            }
        });
        // SEND_GOING shows the bubble's progress with shadow plus the spinner. SEND_FAILED swaps
        // the spinner for the resend button, and SEND_SUCCEED hides all of them.
        if (mIsSender) {
            switch (uiMessage.getMessageStatus()) {
                case SEND_GOING:
                    Log.i("ABCImageProvider", "sending image, progress: " + uiMessage.getProgress());
                    mPhotoIv.setProgressVisible(true);
                    mPhotoIv.showShadow(true);
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    break;

                case SEND_FAILED:
                    mPhotoIv.setProgressVisible(false);
                    mPhotoIv.showShadow(false);
                    mResendIb.setVisibility(View.VISIBLE);
                    mSendingPb.setVisibility(View.GONE);
                    // The resend tap is wired only in the failed state, and it hands this row's
                    // message to the status-view listener.
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(uiMessage);
                            }
                        }
                    });
                    Log.i("ABCImageProvider", "send image failed");
                    break;

                case SEND_SUCCEED:
                    mPhotoIv.setProgressVisible(false);
                    mPhotoIv.showShadow(false);
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    Log.i("ABCImageProvider", "send image succeed");
                    break;
            }
        }
    }
}
