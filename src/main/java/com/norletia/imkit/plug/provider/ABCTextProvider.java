/*
 * Renders a plain text chat row: the message text, with emoji turned into images sized to the
 * text's line height, plus the sender's display name and avatar. Sender rows also show a sending
 * spinner and a resend button. newView inflates the sender or receiver layout and keeps its child
 * views in fields. applyStyle sets bubble width, colours, text size and padding on those views,
 * and bindView writes the text, name and status for one message. One SpannableStringBuilder and
 * one Paint are reused across binds, so each bind overwrites what the previous one built.
 */
package com.norletia.imkit.plug.provider;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.sj.emoji.EmojiDisplay;

import org.norletia.common.util.util.ALog;

@ABCProvider(messageContent = ABCTextMessage.class)
public class ABCTextProvider extends IMessageProvider<ABCTextMessage> {
    /**
     * Created once in the constructor; bindView clears and refills it for each message.
     */
    private SpannableStringBuilder spannableStringBuilder;
    private TextView mDisplayNameTv;
    private TextView mMsgTv;
    private CircleImageView mAvatarIv;
    private ImageButton mResendIb;
    private ProgressBar mSendingPb;
    private boolean mIsSender;
    private Paint paint;

    public ABCTextProvider() {
        spannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * Measures the line height for the view's current text size. Font metrics give top as a
     * negative offset, so descent minus top is the full span; that is rounded up and padded by 2
     * px. For example, top -30.2 and descent 7.9 give 38.1, which becomes 39 and then 41. The
     * Paint is created on first use and reused.
     */
    private int getFontHeight(TextView textView) {
        if (paint == null) {
            paint = new Paint();
        }

        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        // The maximum bubble width is the window width times the style's factor, truncated to an
        // int; for example, 1080 × 0.6 gives 648.
        mMsgTv.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));
        mMsgTv.setLineSpacing(style.getLineSpacingExtra(), style.getLineSpacingMultiplier());
        // Sender and receiver bubbles take separate background, colour, text size and padding
        // values. Only the sender branch touches the spinner, and a null style drawable keeps the
        // layout's own.
        if (mIsSender) {
            mMsgTv.setBackground(style.getSendBubbleDrawable());
            mMsgTv.setTextColor(style.getSendBubbleTextColor());
            mMsgTv.setTextSize(style.getSendBubbleTextSize());
            mMsgTv.setPadding(
                    style.getSendBubblePaddingLeft(),
                    style.getSendBubblePaddingTop(),
                    style.getSendBubblePaddingRight(),
                    style.getSendBubblePaddingBottom());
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

            mMsgTv.setBackground(style.getReceiveBubbleDrawable());
            mMsgTv.setTextColor(style.getReceiveBubbleTextColor());
            mMsgTv.setTextSize(style.getReceiveBubbleTextSize());
            mMsgTv.setPadding(
                    style.getReceiveBubblePaddingLeft(),
                    style.getReceiveBubblePaddingTop(),
                    style.getReceiveBubblePaddingRight(),
                    style.getReceiveBubblePaddingBottom());

            if (style.getShowReceiverDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            } else {
                mDisplayNameTv.setVisibility(View.GONE);
            }
        }
        // The avatar params are edited in place and set back, so the view lays out again at the
        // style's size.
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);

    }

    /**
     * Returns the text view from the most recent newView call.
     */
    public TextView getMsgTextView() {
        return mMsgTv;
    }

    public ImageView getAvatar() {
        return mAvatarIv;
    }

    @Override
    public void bindView(int position, ABCTextMessage content, final ABCUIMessage message) {
        // The shared builder is cleared first and then loaded with the raw text. The emoji filter
        // works on it using getFontHeight, so the text size set in applyStyle must already be
        // applied for emoji images to match the line height.
        spannableStringBuilder.clear();
        spannableStringBuilder.append(message.getText());
        mMsgTv.setText(EmojiDisplay.spannableFilter(mMsgTv.getContext(), spannableStringBuilder, message.getText(), getFontHeight(mMsgTv)));
        ABCUserInfo userInfo = message.getFromUser();

        // A loader, when set, may replace the user info, keyed by uid or by the message's sender
        // when no user info exists.
        if (userDataLoader != null)
            userInfo = userDataLoader.getUserInfoData(userInfo != null ? userInfo.getUid() : message.getMessage().getSender(), userInfo);

        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(userInfo != null ? userInfo.getDisplayName() : "");
        }

        // Only sender rows handle status; receiver rows keep their status views as inflated. The
        // resend listener is attached only when sending failed, and statuses not listed change
        // nothing.
        if (mIsSender) {
            switch (message.getMessageStatus()) {
                case SEND_SUCCEED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    ALog.i("ABCTextProvider", "send message succeed");
                    break;
                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);
                    ALog.i("ABCTextProvider", "send message failed");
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
                    ALog.i("ABCTextProvider", "sending message");
                    break;
            }
        }
        // Listeners are replaced on each bind so clicks report the message bound last to this
        // view.
        mMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (msgListener != null) {
                    msgListener.onMessageClick(message);
                }
            }
        });

        mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (msgListener != null) {
                    msgListener.onMessageLongClick(message);
                }
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }

    @Override
    public View newView(ViewGroup parent, boolean isSender) {
        View view = null;
        if (isSender) {
            view = LayoutInflater.from(context).inflate(R.layout.abc_item_send_text, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.abc_item_receive_txt, parent, false);
        }

        // applyStyle and bindView branch on this flag, so it must describe the layout inflated
        // just above. Both layouts are searched for the resend button and the spinner.
        this.mIsSender = isSender;
        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);
        mMsgTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_message);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
        return view;
    }

}
