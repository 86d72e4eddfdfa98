/*
 * Renders one chat row for an ABCCourseWareMessage, a file shown with its name, size and a type
 * icon. newView inflates the send or receive file layout and stores its child views in fields.
 * applyStyle applies the list style to the progress bar, the sender name and the avatar, and
 * bindView fills one message into them. All three share the fields of the last inflated row, so
 * newView must run first, and mIsSender from newView chooses the status branch in the later two
 * calls; bindView sets the icon last, from the file name's suffix.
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
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;

@ABCProvider(messageContent = ABCCourseWareMessage.class)
public class ABCCourseWareProvider extends IMessageProvider<ABCCourseWareMessage> {

    private RelativeLayout      mViewContainer;
    private ImageView           mIvIcon;
    private TextView            mTvFileSize;
    private TextView            mTvTitle;
    private ProgressBar         mSendingPb;
    private TextView            mDisplayNameTv;
    private ImageButton         mResendIb;
    private CircleImageView     mAvatarIv;
    /**
     * Set by newView; only the send layout provides mSendingPb.
     */
    private boolean             mIsSender;

    public ABCCourseWareProvider() {
    }

    @Override
    public void bindView(int position, final ABCCourseWareMessage content, final ABCUIMessage uiMessage) {
        // userDataLoader, when present, may replace fromUser, looked up by the uid, or by
        // String.valueOf(sender) when fromUser is null.
        ABCUserInfo uerInfo = uiMessage.getFromUser();
        if (this.userDataLoader != null) {
            uerInfo = userDataLoader.getUserInfoData(uerInfo != null ? uerInfo.getUid() : String.valueOf(uiMessage.getMessage().getSender()), uerInfo);
        }


        // Writes the name only when applyStyle made the view visible; a null user gives an empty
        // string.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(uerInfo != null ? uerInfo.getDisplayName() : "");
        }

        // fileSize is shown as given, with no formatting here; fileName must be non-null, since
        // the icon step calls endsWith on it.
        mTvFileSize.setText(content.fileSize);
        mTvTitle.setText(content.fileName);

        // The three suffix lists are read from resources on every bind and are consulted only when
        // the name does not end with ".pdf".
        String[] wordFileSuffix = context.getResources().getStringArray(R.array.rc_word_file_suffix);
        String[] excelFileSuffix = context.getResources().getStringArray(R.array.rc_excel_file_suffix);
        String[] pptFileSuffix = context.getResources().getStringArray(R.array.rc_ppt_file_suffix);


        // Send statuses drive both the progress bar and the resend button, receive statuses only
        // the resend button; a status not listed changes neither.
        if (mIsSender) {
            switch (uiMessage.getMessageStatus()) {
                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    // The resend listener is set on each failed bind and captures this uiMessage,
                    // so a reused row reports the message bound last.
                    mResendIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (msgStatusViewClickListener != null) {
                                msgStatusViewClickListener.onStatusViewClick(uiMessage);
                            }
                        }
                    });
                    break;
                case SEND_GOING:
                    mSendingPb.setVisibility(View.VISIBLE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                case SEND_SUCCEED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (uiMessage.getMessageStatus()) {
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
                // Falls through to default, which only breaks.
                case RECEIVE_SUCCEED:
                    mResendIb.setVisibility(View.GONE);
                default:
                    break;
            }
        }


        // Click and long-click report this message to msgListener when it is set; long-click
        // returns true regardless, consuming the press.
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

        // Icon choice is case-sensitive and the first match wins: "a.pdf" gets the pdf icon at
        // once, otherwise the word, excel and ppt lists are tried in that order; "a.PDF", or a
        // name matching no suffix, leaves the icon unchanged.
        if (content.fileName.endsWith(".pdf")) {
            mIvIcon.setImageResource(R.drawable.ic_ls_pdf_default);
        } else {
            for (String aWordFileSuffix : wordFileSuffix) {
                if (content.fileName.endsWith(aWordFileSuffix)) {
                    mIvIcon.setImageResource(R.drawable.ic_ls_word_default);
                    // Returning here ends bindView, which works because icon selection is its last
                    // step.
                    return;
                }
            }
            for (String anExcelFileSuffix : excelFileSuffix) {
                if (content.fileName.endsWith(anExcelFileSuffix)) {
                    mIvIcon.setImageResource(R.drawable.ic_ls_excel_default);
                    return;
                }
            }
            for (String aPptFileSuffix : pptFileSuffix) {
                if (content.fileName.endsWith(aPptFileSuffix)) {
                    mIvIcon.setImageResource(R.drawable.ic_ls_ppt_default);
                    return;
                }
            }
        }

    }

    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }

    /**
     * The progress bar is looked up in the send layout, the resend button in both. mIsSender is kept for
     * applyStyle and bindView.
     */
    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        View view;
        mIsSender = isSender;
        if (isSender) {
            // attachToRoot is false, so the view is returned without being added to viewGroup.
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_file_send, viewGroup, false);
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_file_recive, viewGroup, false);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        }
        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);
        mViewContainer = (RelativeLayout) view.findViewById(R.id.abc_fl_msgitem_container);
        mTvFileSize = (TextView) view.findViewById(R.id.tv_file_size);
        // The icon id is taken from the com.norletia.famous.room R class, the other ids from the
        // baseui R class.
        mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
        mTvTitle = (TextView) view.findViewById(R.id.iv_title);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        // Progress drawables exist only on the send side and are replaced only when the style
        // supplies a non-null drawable.
        if (mIsSender) {
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
            // Style flag 1 shows the name view and any other value hides it; bindView checks this
            // visibility before setting the name.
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


        // Edits the avatar's current LayoutParams in place and sets them back, so the style's
        // width and height take effect while the other layout fields stay.
        ViewGroup.LayoutParams lp = mAvatarIv.getLayoutParams();
        lp.width = style.getAvatarWidth();
        lp.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(lp);
    }
}
