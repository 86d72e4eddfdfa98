/*
 * Renders a shared-item card with an image, title and description, plus send or receive status
 * controls. newView inflates the send or receive layout and caches its child views and mIsSender
 * in fields. applyStyle sets name visibility, spinner drawables and avatar size on those views,
 * and bindView fills them from one ABCShareItemMessage. All three use the views from the latest
 * newView, so it has to run first. bindView writes the name only if applyStyle left that view
 * visible. Card taps and resend taps are forwarded to the base-class listeners with the bound
 * message.
 */
package com.norletia.imkit.plug.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCShareItemMessage;
import com.google.gson.Gson;

/**
 * 分享消息提供者
 */
@ABCProvider(messageContent = ABCShareItemMessage.class)
public class ABCShareItemProvider extends IMessageProvider<ABCShareItemMessage> {
    private ImageView mIvIcon;
    private TextView mIvTitle;
    private TextView mTvDes;
    private Gson mGson;
    /**
     * 消息列表布局ui配置
     */
    private TextView mDisplayNameTv;//显示消息发送者用户名的TextView
    private CircleImageView mAvatarIv;//显示消息发送者头像的ImageView
    private ProgressBar mSendingPb;//消息发送等待进度条
    private ImageButton mResendIb;//消息发送失败重发按钮


    /**
     * Chosen in newView; when it is false, mSendingPb is never looked up, so only send-side
     * branches use it.
     */
    private boolean mIsSender;
    private RelativeLayout mViewContainer;

    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }

    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        View view;
        mIsSender=isSender;
        if (isSender) {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_share_send, viewGroup, false);
            // Only the send layout has the progress bar; the resend button is looked up on both sides.
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_share_recive, viewGroup, false);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        }

        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);
        // The card area; bindView attaches the message click and long-click handlers here rather
        // than to the icon or text.
        mViewContainer = (RelativeLayout) view.findViewById(R.id.abc_fl_msgitem_container);
        // The icon id comes from the com.norletia.famous.room R class, not the baseui one used for
        // the other views.
        mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
        mIvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvDes = (TextView) view.findViewById(R.id.tv_des);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);

        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle messageListStyle) {
        mGson = new Gson();
        if (mIsSender) {
            // Spinner drawables change only for sending rows, and only when the style provides
            // them, so the layout defaults otherwise stay.
            if (messageListStyle.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(messageListStyle.getSendingProgressDrawable());//设置消息发送等待进度条样式
            }
            if (messageListStyle.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(messageListStyle.getSendingIndeterminateDrawable());//设置消息发送等待图标样式
            }
            // The name shows only when the flag is exactly 1; any other value hides it.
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
        }
        //设置消息发送者或接收者头像ImageView布局样式
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = messageListStyle.getAvatarWidth();
        layoutParams.height = messageListStyle.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(int position, ABCShareItemMessage shareMessage, final ABCUIMessage uiMessage) {
        ABCUserInfo userInfo = uiMessage.getFromUser();
        if (userDataLoader != null) {
            // The lookup key is the attached user's uid, or the sender converted with
            // String.valueOf when no user is attached. The loader's result replaces userInfo, and
            // a null result yields an empty name.
            userInfo = userDataLoader.getUserInfoData(userInfo != null ? userInfo.getUid() : String.valueOf(uiMessage.getMessage().getSender()), userInfo);
        }
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(userInfo != null ? userInfo.getDisplayName() : "");//设置发送者用户名
        }
        // Title and description come straight from the message fields; TextView shows a null field
        // as empty text.
        mIvTitle.setText(shareMessage.title);
        mTvDes.setText(shareMessage.content);

        // The icon is loaded from the message's imgUrl through ImageLoaderUtil, not through the
        // base-class imageLoader.
        ImageLoaderUtil.loadImage(mIvIcon,shareMessage.imgUrl);

        // SEND_GOING shows only the spinner, SEND_SUCCEED hides both controls, and SEND_FAILED
        // shows only the resend button, whose tap reports this message.
        if (mIsSender) {
            switch (uiMessage.getMessageStatus()) {
                case SEND_GOING:
                    mSendingPb.setVisibility(View.VISIBLE);//显示消息发送等待进度条
                    mResendIb.setVisibility(View.GONE);//隐藏消息发送失败重发按钮
                    break;

                case SEND_SUCCEED:
                    mSendingPb.setVisibility(View.GONE);//隐藏消息发送等待进度条
                    mResendIb.setVisibility(View.GONE);//隐藏消息发送失败重发按钮
                    break;

                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);//隐藏消息发送等待进度条
                    mResendIb.setVisibility(View.VISIBLE);//显示消息发送失败重发按钮
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(uiMessage);
                            }
                        }
                    });
                    break;
            }
        } else {
            // Receiving rows have no spinner; the resend button is hidden on RECEIVE_SUCCEED and
            // shown on RECEIVE_FAILED.
            switch (uiMessage.getMessageStatus()) {
                case RECEIVE_SUCCEED:
                    mResendIb.setVisibility(View.GONE);//隐藏消息发送失败重发按钮
                    break;

                case RECEIVE_FAILED:
                    mResendIb.setVisibility(View.VISIBLE);//显示消息发送失败重发按钮
                    // A failed receive reports to the same status-view listener as a failed send.
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(uiMessage);
                            }
                        }
                    });
                    break;
            }
        }
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgListener != null) {
                    msgListener.onMessageClick(uiMessage);
                }
            }
        });
        mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (msgListener != null) {
                    msgListener.onMessageLongClick(uiMessage);
                }
                // Returning true consumes the long press, so Android does not deliver a click
                // after it.
                return true;
            }
        });
    }
}
