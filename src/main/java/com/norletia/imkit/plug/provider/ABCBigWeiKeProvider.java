/*
 * Renders one chat row for an ABCBigWeiKeMessage. newView inflates the send or receive layout and
 * keeps its child views in fields. applyStyle sizes the avatar and shows or hides the sender name
 * from the list style. bindView fills the title line, the tag labels, the send-status widgets and
 * the click handlers from one message. The fields hold only the views of the most recently
 * inflated row, so newView must run before applyStyle and bindView, which read them and would
 * throw NullPointerException on a null field; mIsSender, set in newView, picks the status branch
 * both later calls take.
 */
package com.norletia.imkit.plug.provider;

import android.text.SpannableString;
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
import com.abc.agency.baseui.utils.CommonUtil;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

@ABCProvider(messageContent = ABCBigWeiKeMessage.class)
public class ABCBigWeiKeProvider extends IMessageProvider<ABCBigWeiKeMessage> {

    /**
     * True when newView built the send layout; only that layout looks up mSendingPb, so only the
     * sender branches of applyStyle and bindView touch it.
     */
    private boolean   mIsSender;
    private ShowLabelsView            mShowLabelView;
    private RelativeLayout            mViewContainer;
    private ImageView                 mIvIcon;
    private TextView                  mIvTitle;
    private ProgressBar  mSendingPb;
    private TextView     mDisplayNameTv;
    private ImageButton  mResendIb;
    private CircleImageView mAvatarIv;

    private int          mSendDrawable;
    private int          mReceiveDrawable;
    /**
     * Rebuilt from content.tags on every bind, so labels of an earlier message never carry over to
     * this one.
     */
    private ArrayList<LabelMo> mLabelMos;

    private Gson mGson;

    public ABCBigWeiKeProvider() {
    }

    @Override
    public void bindView(int position, final ABCBigWeiKeMessage content, final ABCUIMessage uiMessage) {
        ABCUserInfo uerInfo = uiMessage.getFromUser();
        if (this.userDataLoader != null) {
            uerInfo = userDataLoader.getUserInfoData(uerInfo != null ? uerInfo.getUid() : String.valueOf(uiMessage.getMessage().getSender()), uerInfo);
        }


        // The name view's visibility comes from applyStyle, so the text is only written when the
        // style showed it; a null user yields an empty name.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(uerInfo != null ? uerInfo.getDisplayName() : "");
        }

        // The title line is one SpannableString that CommonUtil.diffSizeString builds from the
        // title, the kuo_hao string formatted with the duration, the numbers 16 and 14, and the b1
        // and b3 colors.
        SpannableString text = CommonUtil.diffSizeString(content.title
                , context.getString(R.string.kuo_hao, content.duration)
                , 16
                , 14
                , context.getResources().getColor(com.norletia.sdk.R.color.b1)
                , context.getResources().getColor(com.norletia.sdk.R.color.b3));

        mIvTitle.setText(text);

        /** 给 List 赋值 */
        mLabelMos = null;
        // Each tag becomes one LabelMo carrying that tag as content, so tags ["a","b"] give two
        // labels; null or an empty array leaves mLabelMos null and hides the label view below.
        if (content.tags != null && content.tags.length > 0) {
            mLabelMos = new ArrayList<LabelMo>();
            for (int i = 0; i < content.tags.length; i++) {
                LabelMo labelMo = new LabelMo();
                labelMo.content = content.tags[i];
                mLabelMos.add(labelMo);
            }
        }

        if (mLabelMos != null && mLabelMos.size() > 0) {

            LogUtils.i("pq", "mLabelMos size=" + mLabelMos.size());

            mShowLabelView.setVisibility(View.VISIBLE);
            mShowLabelView.addLabel(mLabelMos //需要展示的标签数据
                    , SizeUtils.dp2px(14) //字体大小
                    , 10.0f //描边的宽度
                    , SizeUtils.dp2px(4)); //上下左右间隔
        } else {
            mShowLabelView.setVisibility(View.GONE);
        }

        // A status absent from a switch leaves the progress bar and resend button as they were.
        if (mIsSender) {
            switch (uiMessage.getMessageStatus()) {
                case SEND_FAILED:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind, so a tap reports the message bound
                    // last rather than one from an earlier bind of this row.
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


        // Click and long-click report this message to msgListener; the long-click handler returns
        // true even when msgListener is null, so the press is always consumed.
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

    @Override
    public CircleImageView getAvatarView() {
        return mAvatarIv;
    }

    /**
     * The progress bar is looked up in the send layout, the resend button in both. mIsSender records which
     * side was built, for applyStyle and bindView.
     */
    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        View view;
        this.mIsSender = isSender;
        if (isSender) {
            // attachToRoot is false, so the inflated view is returned without being added to
            // viewGroup; every later lookup searches the layout chosen here.
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_big_wei_ke_send, viewGroup, false);
            mSendingPb = (ProgressBar) view.findViewById(R.id.abc_pb_msgitem_sending);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.msg_item_big_wei_ke_recive, viewGroup, false);
            mResendIb = (ImageButton) view.findViewById(R.id.abc_ib_msgitem_resend);
        }
        mDisplayNameTv = (TextView) view.findViewById(R.id.abc_tv_msgitem_sender_display_name);
        mViewContainer = (RelativeLayout) view.findViewById(R.id.abc_fl_msgitem_container);
        // The icon id comes from the com.norletia.famous.room R class, unlike the other ids.
        mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
        mIvTitle = (TextView) view.findViewById(R.id.iv_title);
        mShowLabelView = (ShowLabelsView) view.findViewById(R.id.showLabelView);
        mAvatarIv = (CircleImageView) view.findViewById(R.id.abc_iv_msgitem_avatar);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        mGson = new Gson();
        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();

        // Only the send layout has a progress bar, so its drawables are set only on the sender
        // side, and each only when the style supplies one; otherwise the layout's own drawable
        // stays.
        if (mIsSender) {
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
            // A flag value of 1 shows the name view and any other value hides it; bindView reads
            // this visibility before writing the name.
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


        // The existing LayoutParams are edited in place and set back, so the avatar takes the
        // style's width and height while its other layout fields stay as they were.
        ViewGroup.LayoutParams lp = mAvatarIv.getLayoutParams();
        lp.width = style.getAvatarWidth();
        lp.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(lp);
    }
}
