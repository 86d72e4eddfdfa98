/*
 * Shows the signed-in user's profile tab. It binds the layout's views, reads the stored UserMo,
 * and fills the avatar, name, signature, organization and website rows from it. Taps on the rows
 * go through a single onClick switch that opens the matching screen and, for most rows, records an
 * analytics event. MinePresenter, created in getPresenter, is asked for more info when the tab
 * becomes visible or the user data is refreshed, and its MineResp result is kept in mMinute for
 * the time row. The user object mo and currentWebsit are shared between the refresh path and the
 * click handler.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.MineResp;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ErrorDataResult;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.user.IMineView;
import com.abc.agency.baseui.presenter.user.MinePresenter;
import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.MyClassActivity;
import com.abc.agency.baseui.ui.TimeIntroActivity;
import com.abc.agency.baseui.ui.activity.StudentCommentActivity;
import com.abc.agency.baseui.ui.activity.agency.AgencyAboutActivity;
import com.abc.agency.baseui.ui.activity.agency.AgencyActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;
import com.abc.agency.baseui.ui.activity.user.MySettingActivity;
import com.abc.agency.baseui.ui.activity.user.UserDetailActivity;
import com.abc.agency.baseui.ui.activity.user.wallet.WalletActivity;
import com.abc.agency.baseui.ui.fragment.BaseFragment;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.MineItemView;
import com.abc.agency.baseui.utils.CommonUtil;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Implements IMineView so the presenter can return its results through onSuccess and onError.
 */
public class TabMineFragment extends BaseFragment implements IMineView {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;
    @BindView(R.id.ll_user_info)
    RelativeLayout llUserInfo;
    @BindView(R.id.my_home_page)
    MineItemView mMyHomePage;
    @BindView(R.id.my_wallet)
    MineItemView mMyWallet;
    @BindView(R.id.my_organization)
    MineItemView mMyOrganization;
    @BindView(R.id.my_courseware)
    MineItemView mMyCourseWare;
    @BindView(R.id.my_class)
    MineItemView mMyClass;
    @BindView(R.id.my_comment)
    MineItemView mComment;
    @BindView(R.id.my_setting)
    MineItemView mMySetting;
    @BindView(R.id.my_about_bs)
    MineItemView mMyAboutBs;
    @BindView(R.id.my_web)
    MineItemView mMyWeb;
    @BindView(R.id.time_item)
    MineItemView mTimeItem;
    @BindView(R.id.my_updateing_debug)
    MineItemView myUpdateingDebug;
    /**
     * Null until getPresenter runs, so every call through it is null-checked first.
     */
    private MinePresenter mMinePresenter;
    /**
     * Cached user, read from preferences in onCreateView and replaced on each updateUserInfo call;
     * while it is null, visibility refreshes are skipped.
     */
    private UserMo mo;
    /**
     * Last non-empty data string from a MineResp, passed to the time screen; an empty response
     * value leaves the previous one in place.
     */
    private String mMinute;
    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_mine_tab, container, false);
        // Binding has to come before any use of the annotated fields, which onActivityCreated
        // reads right away.
        unbinder = ButterKnife.bind(this, rootView);
        LogUtils.d("BaseFragment", "onCreateView: " + this);
        mo = SharePreferencesUtil.getInstance(getActivity()).getUserMo();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d("BaseFragment", "onActivityCreated: " + this);
        // Runs after onCreateView has bound the views and loaded mo, so both the listener setup
        // and the user info fill can rely on them.
        initData();
        if (mo != null) {
            updateUserInfo(mo);
        }
        // The debug row is hidden every time the view is created.
        myUpdateingDebug.setVisibility(View.GONE);

        // Tags later crash reports with this screen's scene tag.
        CrashReport.setUserSceneTag(getActivity(), 62972);

    }

    private void openPlat12Web(View v) {
        CommonWebActivity.startWebActivity(getActivity(), "http://203.0.113.46:3000/apps/3/plats/12");
    }

    private void openPlat9Web(View v) {
        CommonWebActivity.startWebActivity(getActivity(), "http://203.0.113.46:3000/apps/3/plats/9");
    }

    private void initData() {
        // The avatar is not in the OnClick id list, so its tap handler is set here; it opens the
        // user detail screen and records an event.
        civAvatar.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), UserDetailActivity.class));
            ABCDotUtil.onEvent(getActivity(), "userAvatar");
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the tab turns visible and a user is known; the presenter check
        // covers a hint that arrives before the presenter exists.
        if (isVisibleToUser && mo != null) {
            if (mMinePresenter != null) mMinePresenter.getToastViewInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // Only the first argument is inspected, and only a MineResp updates mMinute.
        if (objs[0] instanceof MineResp) {
            MineResp resp = (MineResp) objs[0];
            if (!TextUtils.isEmpty(resp.data)) {
                mMinute = resp.data;
            }
        }
    }

    @Override
    public void onError(Object... objs) {
        super.onError(objs);
    }


    /**
     * Takes fresh user data and must get a non-null mo, since its fields are read directly; each
     * view is null-checked because unbind sets them to null after onDestroyView.
     */
    public void updateUserInfo(UserMo mo) {
        LogUtils.d("BaseFragment", "onActivityCreated: " + this);
        this.mo = mo;
        if (tvUserSignature != null) {
            // An empty signature clears the text; otherwise the trimmed text goes through
            // cutMaxString with a limit of 40.
            tvUserSignature.setText(TextUtils.isEmpty(mo.sign) ? "" : CommonUtil.cutMaxString(40, mo.sign.trim()));
        }

        if (tvUserName != null && civAvatar != null) {
            tvUserName.setText(mo.nickName);
            ImageLoaderUtil.loadImage(civAvatar, mo.avatarUrl, R.drawable.ic_teacher_default_avatar);
        }
        if (mMyOrganization != null) {
            mMyOrganization.setRightText(mo.orgDisplayName);
        }
        if (mMinePresenter != null) {
            mMinePresenter.getToastViewInfo();
        }
        if (mMyAboutBs != null) {
            // The title is the about string with the organization display name appended directly
            // after it.
            mMyAboutBs.setTitle(getResources().getString(R.string.my_about_bs) + mo.orgDisplayName);
        }

        // currentWebsit changes only when the user has a non-empty website, so an earlier value
        // stays if a later user has none.
        if (mMyWeb != null && !TextUtils.isEmpty(mo.orgWebsit)) {
            currentWebsit = mo.orgWebsit;
            mMyWeb.setRightText(currentWebsit);
            mMyWeb.setRightTextColor(getResources().getColor(R.color.c1));
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        // Each call builds a new presenter and replaces the stored one.
        mMinePresenter = new MinePresenter(getActivity());
        return mMinePresenter;
    }

    /**
     * Website shown on the web row; onClick may add a scheme to it and store the result back here.
     */
    String currentWebsit = "";

    /**
     * Handles the ten rows listed in the annotation; the avatar and debug rows are handled
     * elsewhere or not at all.
     */
    @OnClick({R.id.my_home_page, R.id.my_wallet, R.id.my_organization, R.id.my_courseware, R.id.my_class, R.id.my_setting, R.id.my_about_bs, R.id.my_web, R.id.my_comment, R.id.time_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_home_page:
                // Falls back to the stored user when mo is null and clears the login if no user is
                // stored either.
                if (mo != null) {
                    HomePageActivity.startHomePageActivity(getActivity(), mo.id, true);
                } else {
                    final UserMo mo = SharePreferencesUtil.getInstance(getActivity()).getUserMo();
                    if (mo == null) {
                        ErrorDataResult.cleanLogin();
                        return;
                    }
                    HomePageActivity.startHomePageActivity(getActivity(), mo.id, true);
                }

                ABCDotUtil.onEvent(getActivity(), "homepage");
                break;
            case R.id.my_comment:
                StudentCommentActivity.startStudentCommentActivity(getActivity());

                break;
            case R.id.my_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));

                ABCDotUtil.onEvent(getActivity(), "myWallet");
                break;
            case R.id.my_organization:
                AgencyActivity.startAgencyActivity(getActivity());
                ABCDotUtil.onEvent(getActivity(), "myAgency");
                break;
            case R.id.my_courseware:
                MyCoursewareActivity.startMyCoursewareActivity(getActivity());
                ABCDotUtil.onEvent(getActivity(), "myCourseWare");
                break;
            case R.id.my_class:
                MyClassActivity.startMyClassActivity(getActivity());
                ABCDotUtil.onEvent(getActivity(), "myClass");
                break;

            case R.id.my_setting:
                MySettingActivity.Companion.startSettingActivity(getActivity());
                ABCDotUtil.onEvent(getActivity(), "setting");
                break;
            case R.id.my_about_bs:
                // Re-reads the stored user instead of using mo to get orgId, and clears the login
                // when none is stored.
                UserMo userMo = SharePreferencesUtil.getInstance(getActivity()).getUserMo();
                if (userMo == null) {
                    ErrorDataResult.cleanLogin();
                    return;
                }
                AgencyAboutActivity.startAgencyAboutActivity(getActivity(), userMo.orgId);
                break;
            case R.id.time_item:
                // Passes mMinute, which stays null until a MineResp with data has arrived.
                TimeIntroActivity.Companion.startTimeIntroActivity(getActivity(), mMinute, 999);
                ABCDotUtil.onEvent(getActivity(), "gotoWeb");

                break;
            case R.id.my_web:
                if (!TextUtils.isEmpty(currentWebsit)) {
                    if (!currentWebsit.startsWith("http://") && !currentWebsit.startsWith("https://")) {
                        currentWebsit = "http://" + currentWebsit;
                    }
                    CommonWebActivity.startWebActivity(getActivity(), currentWebsit);
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls all bound fields and click listeners and throws if called twice, so each
        // onCreateView must be paired with exactly one onDestroyView.
        unbinder.unbind();
    }
}
