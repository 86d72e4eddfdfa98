/*
 * Runs a two-step application flow, a detail step and then the price step, both in one container,
 * and relays presenter results to them. onCreate chooses the data source from the status extra.
 * Status 3 loads a local draft and ends in setCacheDataUser or noCacheData. Statuses 0 to 2 fetch
 * the current application and end in setCurrentUserApply. The arriving model is shared with both
 * fragments. Each price fragment requests its rows, which come back through setDiscountSetting.
 * Next on the detail step uploads each card image that is not yet an http URL, one per pass. Once
 * both are URLs the price step opens, and its save or submit sends the model.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.weiTalk.SetMealDetailResp;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.IApplyHighWeiTalkerView;
import com.abc.agency.baseui.presenter.WeiTalkerTeacherPresenter;
import com.abc.agency.baseui.resp.CurrentUserApplyResp;
import com.abc.agency.baseui.ui.activity.BaseTakePhotoActivity;
import com.abc.agency.baseui.ui.dialog.ApplyHighWeiTalkerTeacherDialog;
import com.blankj.utilcode.util.ToastUtils;

public class WeiTalkerTeacherActivity extends BaseTakePhotoActivity<WeiTalkerTeacherPresenter> implements IApplyHighWeiTalkerView, OnApplyStepListener, WeiTalkTeacherDetailFragment.WeiTalkTeacherDetailListener {

    @BindView(R.id.fragment)
    FrameLayout fragment;
    private WeiTalkTeacherMo model;
    private UserMo mUserMo;
    private WeiTalkTeacherPriceFragment weiTalkTeacherPriceFragment;
    private WeiTalkTeacherDetailFragment weiTalkTeacherDetailFragment;
    /**
     * Also decides whether the detail header shows and whether a status-1 application skips the
     * detail step.
     */
    private int status = 3; // 3 读取本地缓存的申请资料，0、1、2 从服务器获取当前申请
    private ApplyHighWeiTalkerTeacherDialog applyHighWeiTalkerTeacherDialog;
    /**
     * Intent extra key under which startApplyActivity stores the status that onCreate reads.
     */
    public static final String STATUS = "IS_SHOW_HEAD";
    public static final String USER_DATA = "USER_DATA";

    public static void startApplyActivity(Context context, int status) {
        Intent intent = new Intent(context, WeiTalkerTeacherActivity.class);
        intent.putExtra(STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_wei_talker);
        ButterKnife.bind(this);
        setCrop(85, 54);
        showBackIcon();
        // Its id keys the draft load, the save and the price-row request.
        mUserMo = SharePreferencesUtil.getInstance(this).getUserMo();
        showContentLoading();
        status = getIntent().getIntExtra(STATUS, 3);
        switch (status) {
            case 3:
                setTitle(getResources().getString(R.string.apply_high_wei_talker));
                mPresenter.getCacheApplyModelData(mUserMo.id);
                break;
            case 0:
                setTitle(getResources().getString(R.string.apply_high_wei_talker));
                mPresenter.getCurrentUserApply();
                break;
            case 1:
                setTitle(getResources().getString(R.string.high_teacher_setting));
                mPresenter.getCurrentUserApply();
                break;
            case 2:
                setTitle(getResources().getString(R.string.apply_high_wei_talker));
                mPresenter.getCurrentUserApply();
                break;
        }
    }

    /**
     * Reuses a single dialog instance and skips show while it is already up, so repeated calls
     * never stack dialogs.
     */
    private void showGuidDialog() {
        if (applyHighWeiTalkerTeacherDialog == null) {
            applyHighWeiTalkerTeacherDialog = new ApplyHighWeiTalkerTeacherDialog(this);
        }
        if (!applyHighWeiTalkerTeacherDialog.isShowing()) {
            applyHighWeiTalkerTeacherDialog.show();
        }
    }

    @Override
    public void onTakeResultData(@NonNull String filePath) {
        weiTalkTeacherDetailFragment.setTakeResultData(filePath);
    }

    @Override
    protected WeiTalkerTeacherPresenter getPresenter() {
        return new WeiTalkerTeacherPresenter(this);
    }

    /**
     * onNextBtnClick adds the price step to the back stack, so back first returns to the detail
     * step and leaves only when the stack is empty.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSubmit() {
        ABCDotUtil.onEvent("pinyongjiageSet_continue");
        showLoading();
        // The model already carries the price the fragment parsed just before calling here.
        mPresenter.submitData(model);
    }

    @Override
    public void onSave() {
        showLoading();
        mPresenter.saveData(model, mUserMo.id);
    }

    @Override
    public void onReloadData() {
        if (mUserMo != null) {
            mPresenter.microTalkTeacherPriceSetMeal(mUserMo.id);
        }
    }

    @Override
    public void setDiscountSetting(SetMealDetailResp discountSettingResp) {
        hideLoading();
        weiTalkTeacherPriceFragment.setDiscountSetting(discountSettingResp);
    }

    /**
     * The price fragment shows its retry view, which calls onReloadData.
     */
    @Override
    public void setDiscountSettingError(Object... errorMsg) {
        hideLoading();
        weiTalkTeacherPriceFragment.showError();
    }

    @Override
    public void submitSuccess() {
        hideLoading();
        finish();
    }

    @Override
    public void submitError(WeiTalkTeacherMo userData) {
        hideLoading();
    }

    @Override
    public void saveDataSuccess(String price) {
        hideLoading();
        ToastUtils.showShort(R.string.save_success);
    }

    @Override
    public void setCacheDataUser(WeiTalkTeacherMo cacheDataUser) {
        hideContentLoading();
        model = cacheDataUser;
        // Status 3 makes the price fragment show its header and both buttons.
        model.status = 3;
        setTitle(getResources().getString(R.string.apply_high_wei_talker));
        initAllFragment();
        getSupportFragmentManager().beginTransaction().show(weiTalkTeacherDetailFragment).hide(weiTalkTeacherPriceFragment).commit();
    }

    @Override
    public void noCacheData() {
        hideContentLoading();
        model = new WeiTalkTeacherMo();
        model.status = 3;
        initAllFragment();
        getSupportFragmentManager().beginTransaction().show(weiTalkTeacherDetailFragment).hide(weiTalkTeacherPriceFragment).commit();
        // Defers the guide dialog to a later pass of the main thread instead of opening it
        // mid-setup.
        fragment.post(() -> showGuidDialog());
    }

    /**
     * The price fragment is created first because its replace clears the container. The detail
     * fragment is then added on top, and callers pick the visible one with show and hide. setData
     * and the listener are set before the queued commits run. The header shows only when the
     * activity's status is 3.
     */
    private void initAllFragment() {
        initPriceFragment();
        weiTalkTeacherDetailFragment = new WeiTalkTeacherDetailFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, weiTalkTeacherDetailFragment).commit();
        weiTalkTeacherDetailFragment.setData(model);
        weiTalkTeacherDetailFragment.setListener(this);
        weiTalkTeacherDetailFragment.setHeadVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveDataError() {
        // The save's loading goes; the steps are built anew on the new model, detail first.
        hideLoading();
        model = new WeiTalkTeacherMo();
        initAllFragment();
        getSupportFragmentManager().beginTransaction().show(weiTalkTeacherDetailFragment).hide(weiTalkTeacherPriceFragment).commit();
        fragment.post(() -> showGuidDialog());
    }

    @Override
    public void setCurrentUserApply(CurrentUserApplyResp currentUserApplyResp) {
        hideContentLoading();

        if (currentUserApplyResp != null && currentUserApplyResp.data != null) {
            model = currentUserApplyResp.data;
            // A listed application (status 1) only edits the price, so no detail fragment is
            // created. Otherwise the detail step is shown first, as for a local draft.
            if (status == 1) {
                initPriceFragment();
            } else {
                initAllFragment();
                getSupportFragmentManager().beginTransaction().show(weiTalkTeacherDetailFragment).hide(weiTalkTeacherPriceFragment).commit();
            }
        }
    }

    /**
     * Every new price fragment starts its own row request, and the result is delivered to
     * whichever fragment the field holds then.
     */
    private void initPriceFragment() {
        weiTalkTeacherPriceFragment = new WeiTalkTeacherPriceFragment();
        // Replacing first clears steps restored after a recreation, which have no model or listener.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, weiTalkTeacherPriceFragment).commit();
        weiTalkTeacherPriceFragment.setData(model);
        weiTalkTeacherPriceFragment.setOnApplyStepListener(this);
        mPresenter.microTalkTeacherPriceSetMeal(mUserMo.id);
    }

    @Override
    public void getCurrentUserApplyError() {
        hideContentLoading();
        // The retry button repeats the same fetch.
        setEmptyWithBtn(R.drawable.ic_net_error, getString(R.string.player_again), v -> mPresenter.getCurrentUserApply());
        showEmpty();
    }

    @Override
    public void uploadSuccess(int type, String imagUrl) {
        // Type 0 is the front image and type 1 the opposite one. The local path is replaced with
        // the returned URL, and onNextBtnClick then uploads the other image or advances.
        if (type == 0) {
            model.cardFaceFileUrl = imagUrl;
        } else if (type == 1) {
            model.cardOppositeFileUrl = imagUrl;
        }
        onNextBtnClick();
    }

    @Override
    public void uploadError(int type, String imagPath) {
        // The model keeps the local path, so the next tap on Next retries that upload.
        hideLoading();
        ToastUtils.showShort(R.string.upload_img_error);
    }

    @Override
    public void takePhotoClick() {
        showPhotoDialog();
    }

    @Override
    public void onNextBtnClick() {
        ABCDotUtil.onEvent("weijiangshiIfoSet_continue");
        //上传图片成功
        if (model.cardFaceFileUrl.startsWith("http") && model.cardOppositeFileUrl.startsWith("http")) {
            hideLoading();
            getSupportFragmentManager().beginTransaction().show(weiTalkTeacherPriceFragment).hide(weiTalkTeacherDetailFragment).addToBackStack("one").commit();
        } else if (!model.cardFaceFileUrl.startsWith("http")) {
            showLoading();
            mPresenter.upload(0, model.cardFaceFileUrl);
        } else if (!model.cardOppositeFileUrl.startsWith("http")) {
            showLoading();
            mPresenter.upload(1, model.cardOppositeFileUrl);
        }
    }
}
