/*
 * Bottom-anchored, full-width dialog with share targets plus collect, top and free actions for one
 * MicroMo. Each click dismisses the dialog first. It then passes the item to OnItemClickListener,
 * together with the share platform or with the state the toggle should move to. show() compares
 * the signed-in user, read once in the constructor, with the item's teacher. It offers top and
 * free to the owner and collect to everyone else. setMicroData must be called before the collect,
 * top or free options are clicked, because those cases read fields of microData without a null
 * check.
 */
package com.abc.agency.baseui.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeiTalkMoreDialog extends Dialog {

    @BindView(R.id.tv_share_group_chat)
    TextView tvShareGroupChat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_qzone)
    TextView tvQzone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_wxzone)
    TextView tvWxzone;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_free)
    TextView tvFree;

    private MicroMo microData;
    private Context context;
    private OnItemClickListener onItemClick;

    /**
     * Captured once from stored preferences at construction. They stay 0 and null when no user is
     * stored, and later login changes are not seen by this instance.
     */
    private long curUid;
    private String moblie;

    public void setOnShareCollectClickListener(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public WeiTalkMoreDialog(Context context) {
        super(context);
        this.context = context;
        UserMo userMo = SharePreferencesUtil.getInstance(context).getUserMo();
        if (userMo != null) {
            curUid = userMo.id;
            moblie = userMo.mobile;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Places the window at the bottom with a transparent background and the share style's
        // animations.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.abc_share_dialogStyle);
        dialogWindow.setBackgroundDrawableResource(R.color.abc_transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width with no margins, and as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0f;
        lp.verticalMargin = 0f;
        dialogWindow.setAttributes(lp);
        // Binding runs after setContentView so that every bound id exists. Until onCreate runs,
        // the view fields are null.
        ButterKnife.bind(this);
    }

    public void setMicroData(MicroMo microData) {
        this.microData = microData;
    }

    @OnClick({R.id.tv_share_group_chat, R.id.tv_qq, R.id.tv_qzone, R.id.tv_weixin, R.id.tv_wxzone, R.id.tv_collect, R.id.tv_top, R.id.tv_free})
    public void onViewClicked(View view) {
        // Dismissing comes first, so the dialog closes even when no listener is set.
        dismiss();
        if (onItemClick == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_group_chat:
                onItemClick.onShareChat(microData);
                break;
            case R.id.tv_qq:
                onItemClick.onShareClick(SHARE_MEDIA.QQ, microData);
                break;
            case R.id.tv_qzone:
                onItemClick.onShareClick(SHARE_MEDIA.QZONE, microData);
                break;
            case R.id.tv_weixin:
                onItemClick.onShareClick(SHARE_MEDIA.WEIXIN, microData);
                break;
            case R.id.tv_wxzone:
                onItemClick.onShareClick(SHARE_MEDIA.WEIXIN_CIRCLE, microData);
                break;
            case R.id.tv_collect:
                // The boolean is the requested new state. For example, collectStatus 1 gives false
                // (un-collect), and any other value gives true. Top and free follow the same rule
                // with isTop and isFree.
                onItemClick.onCollect(microData, microData.collectStatus != 1);
                break;
            case R.id.tv_top:
                onItemClick.onMicroTopClick(microData, microData.isTop != 1);
                break;
            case R.id.tv_free:
                onItemClick.onMicroFreeClick(microData, microData.isFree != 1);
                break;
        }
    }

    @Override
    public void show() {
        // For a Dialog, show() runs onCreate the first time, so the bound views exist before their
        // visibility changes below.
        super.show();
        if (microData != null) {
            // The user counts as owner when the teacher id matches or the mobiles are equal. A
            // missing user id (0) or mobile matches nothing.
            if ((curUid > 0 && microData.teacherId == curUid)
                    || (!TextUtils.isEmpty(moblie) && moblie.equals(microData.teacherMobile))) {
                tvCollect.setVisibility(View.GONE);
                tvTop.setVisibility(View.VISIBLE);
                tvFree.setVisibility(View.VISIBLE);
                // The top label and icon show the action available from the current state. With
                // isTop 1, it shows the selected icon and the un-top text.
                if (microData.isTop == 1) {
                    tvTop.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_micro_top_sel, 0, 0);
                    tvTop.setText(getContext().getResources().getString(R.string.micro_un_top));
                } else {
                    tvTop.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_micro_top, 0, 0);
                    tvTop.setText(getContext().getResources().getString(R.string.micro_top));
                }
                // The free label and icon follow isFree the same way. With isFree 1, it shows the
                // lock icon and the subscription text; otherwise it shows the unlock icon and the
                // free text.
                if (microData.isFree == 1) {
                    tvFree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_micro_lock, 0, 0);
                    tvFree.setText(getContext().getResources().getString(R.string.micro_sub_see));
                } else {
                    tvFree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_micro_un_lock, 0, 0);
                    tvFree.setText(getContext().getResources().getString(R.string.micro_free));
                }
            } else {
                tvTop.setVisibility(View.GONE);
                tvFree.setVisibility(View.GONE);
                // Collect is offered on others' items. If microData is null, every option keeps its
                // layout visibility.
                tvCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {

        void onShareChat(MicroMo microData);

        void onShareClick(SHARE_MEDIA media, MicroMo microMo);

        void onCollect(MicroMo microData, boolean needCollect);

        void onMicroTopClick(MicroMo microData, boolean toTop);

        void onMicroFreeClick(MicroMo microData, boolean toFree);

    }
}
