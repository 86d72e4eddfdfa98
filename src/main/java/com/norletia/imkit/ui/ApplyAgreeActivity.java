/*
 * Shows one contact's friend request and lets the user agree to it or reject it.
 * startApplyAgreeActivity passes in the contact and its list position. initView wires the views
 * and buttons, and initData fills them from the intent. A button click sends the chosen status
 * through NewFriendPresenter, and onSuccess on this view returns the position and status to the
 * caller and finishes.
 */
package com.norletia.imkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.im.ContactMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.norletia.imkit.ann.ApplyStatus;
import com.norletia.imkit.presenter.NewFriendPresenter;
import com.norletia.imkit.ui.widget.ExpandableTextView;

/**
 * 联系人同意对话框页面
 */
public class ApplyAgreeActivity extends ActionBarActivity<NewFriendPresenter> {

    /**
     * The result keys are public so the caller can read the result extras. The contact extra is
     * only written by startApplyAgreeActivity, so its key stays private.
     */
    public static final String RESULT_APPLY = "result_apply";
    private static final String CONTACT_MO = "contact_mo";
    public static final String CONTACT_POS = "contact_pos";
    CircleImageView cirPortrait;
    TextView tvName;
    TextView tvApplyInfo;
    ExpandableTextView expandableTextView;
    Button btnAgree;
    Button btnReject;

    private int mApplyStatus;
    private int mContactPos;
    private ContactMo mContactMo;

    /**
     * The screen is started for a result, so the caller receives the extras set in backResult
     * under reqCode.
     */
    public static void startApplyAgreeActivity(Activity context, int reqCode, int pos, ContactMo contactMo) {
        Intent intent = new Intent(context, ApplyAgreeActivity.class);
        intent.putExtra(CONTACT_MO, contactMo);
        intent.putExtra(CONTACT_POS, pos);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_apply_agree);
        initView();
        initData();
    }


    private void initView() {
        cirPortrait = (CircleImageView) getView(R.id.cir_portrait);
        // tv_name is looked up in the com.norletia.live.wb R class, unlike the other views.
        tvName = (TextView) getView(com.norletia.live.wb.R.id.tv_name);
        tvApplyInfo = (TextView) getView(R.id.tv_apply_info);
        expandableTextView = (ExpandableTextView) getView(R.id.expand_text_view);
        btnAgree = (Button) getView(R.id.btn_agree);
        btnReject = (Button) getView(R.id.btn_reject);
        btnAgree.setOnClickListener(v -> updateApply(ApplyStatus.STATE_AGREE));
        btnReject.setOnClickListener(v -> updateApply(ApplyStatus.STATE_REJECT));
        showBackIcon();
        setTitle(R.string.new_friend_info);
    }


    private void initData() {

        // Falls back to -1 when no position was passed, and that value is returned unchanged in
        // the result.
        mContactPos = getIntent().getIntExtra(CONTACT_POS, -1);
        mContactMo = getIntent().getParcelableExtra(CONTACT_MO);

        if (null != mContactMo) {

            ImageLoaderUtil.loadImage(cirPortrait, mContactMo.avatarUrl,
                    R.drawable.ic_student_default_avatar);
            tvName.setText(mContactMo.nickName);
            expandableTextView.setText(mContactMo.sign);

            // applyStatus 1: request still pending, so show the action buttons
            if (mContactMo.applyStatus == ApplyStatus.STATE_APPLY) {
                btnAgree.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateApply(int status) {
        // The chosen status is stored before the request so backResult can report which button was
        // clicked once the request succeeds.
        mApplyStatus = status;
        // Sends the apply record id and the contact id together with the chosen status.
        mPresenter.updateApplyStatus(0, mContactMo.applyRecordId, mContactMo.id, status);
    }

    @Override
    public void onSuccess(Object... args) {
        // Any success reported to this view closes the screen with RESULT_OK.
        super.onSuccess(args);
        backResult();
    }

    private void backResult() {
        Intent intent = new Intent();
        intent.putExtra(CONTACT_POS, mContactPos);
        intent.putExtra(RESULT_APPLY, mApplyStatus);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected NewFriendPresenter getPresenter() {
        return new NewFriendPresenter(this);
    }
}
