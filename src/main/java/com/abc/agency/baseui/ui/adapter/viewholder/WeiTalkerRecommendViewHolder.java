/*
 * Shows one recommended teacher and lets the user subscribe from the row. bindData stores the
 * teacher and draws the subscribe button from its isSubscribe flag. A tap on the button sends a
 * subscribe request for that teacher. On success the teacher object is marked subscribed, and the
 * button is redrawn only if the holder still shows that same teacher.
 */
package com.abc.agency.baseui.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.TeacherMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/**
 * A recommended micro-talk teacher: avatar, name, introduction and a subscribe button.
 */
public class WeiTalkerRecommendViewHolder extends BaseViewHolder {
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvIntro;
    private final TextView tvSubscribe;
    /**
     * The teacher currently bound; subscribe reads it, and the success handler compares against
     * it.
     */
    private TeacherMo teacher;
    private OnWeiTalkerRecommendViewHolderListener listener;

    public interface OnWeiTalkerRecommendViewHolderListener {
        void onItemClick(int position);
    }

    public WeiTalkerRecommendViewHolder(View itemView, Context context) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvIntro = itemView.findViewById(R.id.tv_intro);
        tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        // The listener must be set before the first tap, and only the position is reported to it.
        itemView.setOnClickListener(v -> listener.onItemClick(getLayoutPosition()));
        tvSubscribe.setOnClickListener(v -> subscribe());
    }

    public void setOnWeiTalkerRecommendViewHolderListener(OnWeiTalkerRecommendViewHolderListener listener) {
        this.listener = listener;
    }

    public void bindData(TeacherMo teacherMo) {
        teacher = teacherMo;
        ImageLoaderUtil.loadImage(ivAvatar, teacherMo.avatarUrl);
        tvName.setText(teacherMo.nickName);
        tvIntro.setText(teacherMo.sign);
        showSubscribed();
    }

    private void showSubscribed() {
        // A subscribed teacher (isSubscribe 1) disables the button, so this row cannot send the
        // request again. Any other value leaves the button active.
        tvSubscribe.setEnabled(teacher.isSubscribe != 1);
        tvSubscribe.setText(teacher.isSubscribe == 1 ? R.string.subscribed : R.string.subscribe);
    }

    private void subscribe() {
        // The teacher is kept in a local variable, so the answer updates that object even if the
        // holder has been rebound since the tap.
        TeacherMo mo = teacher;
        BaseApiApp.apiService(ApiService.class).apiMicroTalkTeacherSubscribe(mo.teacherId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse resp) {
                        mo.isSubscribe = 1;
                        // Redraws only while the holder still shows this teacher. Otherwise the
                        // flag stays on the object and appears at its next bind.
                        if (mo == teacher) {
                            showSubscribed();
                        }
                    }
                });
    }
}
