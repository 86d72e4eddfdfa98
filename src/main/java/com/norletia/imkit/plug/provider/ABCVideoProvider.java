/*
 * Renders a video chat row: a cover image taken from a local thumbnail file or a thumbnail URL, a
 * mm:ss duration label, and the sender's name and avatar. Sender rows also show a sending spinner
 * and a resend button. newView inflates the sender or receiver layout and keeps its child views in
 * fields. applyStyle sets name visibility and avatar size, and bindView fills the views for one
 * message. bindView also puts a thumbnail decoded from the video file into the shared bitmap cache
 * when none is cached for that path.
 */
package com.norletia.imkit.plug.provider;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.norletia.im.core.message.plug.ABCVideoMessage;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.util.ABCBitmapCache;

import java.io.File;

import org.norletia.common.util.util.ALog;

@ABCProvider(messageContent = ABCVideoMessage.class)
public class ABCVideoProvider extends IMessageProvider<ABCVideoMessage> {
    private TextView mDisplayNameTv;
    private CircleImageView mImageAvatar;
    private ImageView mImageCover;
    private ImageView mImagePlay;
    private ImageButton mResendIb;
    private ProgressBar mSendingPb;
    private TextView mTvDuration;
    private boolean mIsSender;


    @Override
    public void applyStyle(ABCMessageListStyle style) {
        // Only sender rows change the spinner drawables, and only with non-null style values. Name
        // visibility follows the matching show flag, where 1 means visible, and bindView reads it
        // back.
        if (mIsSender) {
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }

            if (style.getShowSenderDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
        } else {

            if (style.getShowReceiverDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams imageParams = mImageAvatar.getLayoutParams();
        imageParams.width = style.getAvatarWidth();
        imageParams.height = style.getAvatarHeight();
        mImageAvatar.setLayoutParams(imageParams);
    }

    @Override
    public void bindView(int position, ABCVideoMessage content, final ABCUIMessage message) {
        ABCUserInfo userInfo = message.getFromUser();
        if (userDataLoader != null) {
            userInfo = userDataLoader.getUserInfoData((userInfo != null) ? userInfo.getUid() : message.getMessage().getSender(), userInfo);
        }

        // The video file is decoded only when the memory cache holds nothing for its path, so
        // binding the same message again skips the decode; the result is stored under that path.
        if (ABCBitmapCache.getInstance().getBitmapFromMemCache(message.getMediaFilePath()) == null) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(message.getMediaFilePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            ABCBitmapCache.getInstance().setBitmapCache(message.getMediaFilePath(), bitmap);
        }

        // The ratio stays 1 when the width or the height is zero.
        float ratio = 1.0f;
        if (content.width != 0 && content.height != 0) {
            ratio = content.width / content.height;
        }
        // The local thumb path is used only on sender rows, and only while the file exists.
        // Receiver rows, an empty path or a missing file all load the thumbnail URL instead,
        // always with the computed ratio.
        if (mIsSender && !TextUtils.isEmpty(content.getThumbPath())) {
            //内部发送的消息有thumb path
            File file = new File(content.getThumbPath());
            if (file.exists()) {
                imageLoader.loadImage(mImageCover, content.getThumbPath(), ratio);
            } else {
                imageLoader.loadImage(mImageCover, content.getThumbUrl(), ratio);
            }
        } else {
            imageLoader.loadImage(mImageCover, content.getThumbUrl(), ratio);
        }

        // Cover listeners are replaced on every bind so they report the message bound last.
        mImageCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgListener.onMessageClick(message);
            }
        });

        mImageCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                msgListener.onMessageLongClick(message);
                return true;
            }
        });

        // Whole seconds are split into minutes and remaining seconds. For example, 125 gives
        // "02:05", and minutes are not capped at 59, so 3700 gives "61:40".
        long second = message.getDuration();
        long minute = second / 60;
        long realSecond = second % 60;
        String time = String.format("%02d:%02d", minute, realSecond);
        mTvDuration.setText(time);
        // A null user leaves the name text untouched rather than clearing it.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE && userInfo != null) {
            mDisplayNameTv.setText(userInfo.getDisplayName());
        }

        ALog.d("zc", message.getMessageStatus());
        // Only sender rows update status views. The resend listener is attached only on failure,
        // and statuses not listed change nothing.
        if (mIsSender) {
            switch (message.getMessageStatus()) {
                case SEND_SUCCEED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(message);
                            }
                        }
                    });
                    break;
                case SEND_GOING:
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public CircleImageView getAvatarView() {
        return mImageAvatar;
    }

    @Override
    public View newView(ViewGroup parent, boolean isSender) {
        View view = null;
        // The flag is set before inflating so later calls branch the same way. Receiver rows never
        // look up the spinner or the resend button, so those fields are used only while mIsSender
        // is true.
        this.mIsSender = isSender;
        if (isSender) {
            view = LayoutInflater.from(context).inflate(R.layout.abc_item_send_video, parent, false);
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.abc_item_receive_video, parent, false);
        }
        this.mIsSender = isSender;
        // Both layouts are searched with the receiver display-name id for the name view.
        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_receiver_display_name);
        mImageAvatar = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        mImageCover = (ImageView) view.findViewById(R.id.abc_iv_msgitem_cover);
        mImagePlay = (ImageView) view.findViewById(R.id.abc_iv_msgitem_play);
        mTvDuration = (TextView) view.findViewById(R.id.abc_tv_duration);
        return view;
    }

}
