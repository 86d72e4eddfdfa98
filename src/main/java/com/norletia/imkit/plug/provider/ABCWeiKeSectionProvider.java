/*
 * Renders one chat-list row for an ABCWeiKeSectionMessage. newView inflates a sender or a receiver
 * layout and caches its child views in fields. applyStyle then sets the progress drawables, the
 * display-name visibility and the avatar size from the list style. bindView fills those same
 * cached views from one message, so newView has to run before the other two, and bindView reads
 * the name visibility that applyStyle chose. Message tags become LabelMo chips, the message status
 * drives a progress bar and a resend button, and taps go to listener fields of the
 * IMessageProvider superclass.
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

import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnMsgListener;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.messages.ABCMsgListAdapter;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCWeiKeSectionMessage;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The annotation's messageContent element ties this provider to ABCWeiKeSectionMessage content.
 */
@ABCProvider(messageContent = ABCWeiKeSectionMessage.class)
public class ABCWeiKeSectionProvider extends IMessageProvider<ABCWeiKeSectionMessage> {

    private CircleImageView mAvatarIv;
    private TextView mDisplayNameTv;

    private ProgressBar mSendingPb;
    private ImageButton mResendIb;

    /**
     * Set by newView and read by applyStyle and bindView. mSendingPb is only looked up for the
     * sender layout, and both later methods touch it only while this flag is true.
     */
    private boolean mIsSender;
    private ImageView mIvIcon;
    private TextView mIvTitle;
    private ShowLabelsView mShowLabelView;
    /**
     * Rebuilt from the message's tags on every bindView call and handed to mShowLabelView.
     */
    private ArrayList<LabelMo> mLabelMos;
    private RelativeLayout mViewContainer;
    private Gson mGson;

    @Override
    public void bindView(int position, ABCWeiKeSectionMessage message, final ABCUIMessage uiMessage) {
        // The sender info comes from the UI message first. When a userDataLoader is set, it is
        // asked by the from-user's uid, or by the raw sender value as a string if there is no
        // from-user, and it receives the current info object as well.
        ABCUserInfo abcUserInfo = uiMessage.getFromUser();
        if (userDataLoader != null) {
            abcUserInfo = userDataLoader.getUserInfoData(abcUserInfo != null ? abcUserInfo.getUid() : String.valueOf(uiMessage.getMessage().getSender()), abcUserInfo);
        }
        // The name is only written when applyStyle left the view visible, and it falls back to an
        // empty text when no user info was found.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(abcUserInfo != null ? abcUserInfo.getDisplayName() : "");
        }

        mIvTitle.setText(message.title);

        // The list is reset here so that chips from a previously bound message do not carry over.
        // For example, tags {"a","b"} give two LabelMo items whose content is "a" and "b". A null
        // or empty tag array leaves the list null, and the label view is then hidden.
        mLabelMos = null;
        if (message.tags != null && message.tags.length > 0) {
            mLabelMos = new ArrayList<>();
            for (int i = 0; i < message.tags.length; i++) {
                LabelMo labelMo = new LabelMo();
                labelMo.content = message.tags[i];
                mLabelMos.add(labelMo);
            }
        }

        // 标签视图
        if (mLabelMos != null && mLabelMos.size() > 0) {
            LogUtils.i("pq", "mLabelMos size=" + mLabelMos.size());
            mShowLabelView.setVisibility(View.VISIBLE);
            mShowLabelView.addLabel(mLabelMos, SizeUtils.dp2px(14), 10, SizeUtils.dp2px(4));
        } else {
            mShowLabelView.setVisibility(View.GONE);
        }

        // Sender rows: SEND_GOING shows the spinner and hides resend, SEND_FAILED swaps the two
        // and wires resend to the status listener, and SEND_SUCCEED hides both. Any other status
        // leaves both views as the previous bind left them.
        if (mIsSender) {
            switch (uiMessage.getMessageStatus()) {
                case SEND_GOING:
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    // The click handler captures this uiMessage, so a tap on resend reports the
                    // message bound at this point to msgStatusViewClickListener.
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(uiMessage);
                            }
                        }
                    });
                    break;
                case SEND_SUCCEED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Receiver rows have no progress bar, so only the resend button follows
            // RECEIVE_SUCCEED or RECEIVE_FAILED. Other statuses change nothing.
            switch (uiMessage.getMessageStatus()) {
                case RECEIVE_SUCCEED:
                    mResendIb.setVisibility(View.GONE);
                    break;
                case RECEIVE_FAILED:
                    mResendIb.setVisibility(View.VISIBLE);
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(uiMessage);
                            }
                        }
                    });
                    break;
            }
        }

        // Taps on the bubble container are forwarded as message clicks. The long-click handler
        // below returns true, which consumes the event even when msgListener is null.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgListener != null) {
                    msgListener.onMessageClick(uiMessage);
                }
            }
        });
        mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (msgListener != null) {
                    msgListener.onMessageLongClick(uiMessage);
                }
                return true;
            }
        });
    }

    /**
     * Returns the avatar view found in newView, so it holds a value only after newView has run.
     */
    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }

    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        mIsSender = isSender;
        View view;

        if (isSender) {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_wei_ke_section_send, viewGroup, false);
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_wei_ke_section_recive, viewGroup, false);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        }

        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);

        mViewContainer = (RelativeLayout) view.findViewById(R.id.abc_fl_msgitem_container);
        // The icon id comes from a different module's R class than the other ids.
        mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
        mIvTitle = (TextView) view.findViewById(R.id.iv_title);
        mShowLabelView = (ShowLabelsView) view.findViewById(R.id.showLabelView);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        mGson = new Gson();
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

        ViewGroup.LayoutParams avatarLayoutParams = mAvatarIv.getLayoutParams();
        avatarLayoutParams.width = style.getAvatarWidth();
        avatarLayoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarLayoutParams);
    }
}
