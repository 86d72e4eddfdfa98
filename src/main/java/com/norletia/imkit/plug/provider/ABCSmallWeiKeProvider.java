/*
 * Renders a chat row for ABCSmallWeiKeMessage content: a title line built from the content's title
 * and section count, an optional row of tag labels, and the sender's name and avatar. Sender rows
 * also get a sending spinner and a resend button, and receiver rows get a resend button. newView
 * inflates the sender or receiver layout and keeps its child views in fields. applyStyle then
 * styles those views, and bindView fills them for one message. Because of this, the three must run
 * in that order against the view last created.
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
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCSmallWeiKeMessage;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

@ABCProvider(messageContent = ABCSmallWeiKeMessage.class)
public class ABCSmallWeiKeProvider extends IMessageProvider<ABCSmallWeiKeMessage> {
    private TextView mDisplayNameTv;
    private CircleImageView mAvatarIv;
    private ImageButton mResendIb;
    private ProgressBar mSendingPb;
    private ImageView mIvIcon;
    private TextView mIvTitle;
    private RelativeLayout mViewContainer;
    private ShowLabelsView mShowLabelView;

    private int mSendDrawable;

    private int mReceiveDrawable;

    /**
     * Set in newView. It selects the sender or receiver layout, and only sender rows look up the
     * progress bar.
     */
    private boolean mIsSender;
    private Gson mGson;
    private ArrayList<LabelMo> mLabelMos;

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        mGson = new Gson();
        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();

        // Sender rows replace the spinner drawables only when the style supplies a non-null one,
        // so the layout's own drawables stay otherwise. Display-name visibility is decided here
        // from the matching show flag, where only 1 means visible, and bindView later reads that
        // visibility instead of the style.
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
        // The avatar's existing layout params are edited and set back, so the view lays out again
        // at the style's width and height.
        ViewGroup.LayoutParams imageParams = mAvatarIv.getLayoutParams();
        imageParams.width = style.getAvatarWidth();
        imageParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(imageParams);
    }

    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }

    @Override
    public void bindView(int position, ABCSmallWeiKeMessage content, final ABCUIMessage message) {

        ABCUserInfo userInfo = message.getFromUser();
        // When a loader is set, it may replace the message's own user info. The lookup key is the
        // user's uid, or the raw sender turned into a string when the message carries no user
        // info.
        if (userDataLoader != null) {
            userInfo = userDataLoader.getUserInfoData((userInfo != null) ? userInfo.getUid() : String.valueOf(message.getMessage().getSender()), userInfo);
        }

        // The name is only written when applyStyle left the name view visible; a null user gives
        // an empty name.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(userInfo != null ? userInfo.getDisplayName() : "");
        }
        mIvTitle.setText(context.getString(R.string.total_count_about_wei_ke, content.title, String.valueOf(content.sectionNum)));

        // The list is reset on every bind so tags from the previously bound message cannot
        // reappear. Each tag string becomes one LabelMo, so tags {"a", "b"} give two labels. A
        // null or empty tag array leaves the list null, and the label view is hidden below.
        mLabelMos = null;
        if (content.tags != null && content.tags.length > 0) {
            mLabelMos = new ArrayList<>();
            for (int i = 0; i < content.tags.length; i++) {
                LabelMo labelMo = new LabelMo();
                labelMo.content = content.tags[i];
                mLabelMos.add(labelMo);
            }
        }
        if (mLabelMos != null && mLabelMos.size() > 0) {
            LogUtils.i("pq", "mLabelMos size=" + mLabelMos.size());
            mShowLabelView.setVisibility(View.VISIBLE);
            mShowLabelView.addLabel(mLabelMos, SizeUtils.dp2px(14), 10.0F, SizeUtils.dp2px(4));
        } else {
            mShowLabelView.setVisibility(View.GONE);
        }

        // Only SEND_SUCCEED, SEND_FAILED and SEND_GOING change the sender views; any other status
        // leaves the spinner and button as they were. The resend listener is attached only in the
        // failed case, the one state where the button is shown, and it reports the bound message.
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
        } else {
            // Receiver rows only toggle the resend button for the two receive results; other
            // statuses leave it unchanged.
            switch (message.getMessageStatus()) {
                case RECEIVE_SUCCEED:
                    mResendIb.setVisibility(View.GONE);
                    break;
                case RECEIVE_FAILED:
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
            }
        }
        // Listeners are set again on every bind, replacing the earlier ones, so a click always
        // reports the message bound last to this view.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (msgListener != null) {
                    msgListener.onMessageClick(message);
                }
            }
        });

        mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (msgListener != null) {
                    msgListener.onMessageLongClick(message);
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
    }

    @Override
    public View newView(ViewGroup parent, boolean isSender) {
        View view = null;
        // The flag must match the inflated layout because applyStyle and bindView branch on it.
        // Only the sender layout is searched for the progress bar, so on receiver rows mSendingPb
        // keeps whatever it held before and is touched only while mIsSender is true.
        this.mIsSender = isSender;
        if (isSender) {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_small_wei_ke_send, parent, false);
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_small_wei_ke_recive, parent, false);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        }

        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);
        mViewContainer = (RelativeLayout) view.findViewById(R.id.abc_fl_msgitem_container);
        mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
        mIvTitle = (TextView) view.findViewById(R.id.iv_title);
        mShowLabelView = (ShowLabelsView) view.findViewById(R.id.showLabelView);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        return view;
    }
}
