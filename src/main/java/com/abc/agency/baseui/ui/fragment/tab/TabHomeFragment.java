package com.abc.agency.baseui.ui.fragment.tab;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.schedule.CourseSchedulePresenter;
import com.abc.agency.baseui.presenter.schedule.ICourseScheduleView;
import com.abc.agency.baseui.ui.activity.ScanCodeActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.abc.agency.baseui.ui.activity.search.SearchActivity;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.utils.CommonUtil;
import com.norletia.imkit.ui.OpenClassListener;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Home tab screen with two pager pages (record, live), plus a title bar with search, scan code and
 * a message count badge.
 */
public class TabHomeFragment extends ActionBarFragment implements View.OnClickListener,
        ICourseScheduleView, EasyPermissions.PermissionCallbacks {

    /**
     * 权限请求返回码
     */
    private static final int PRE_CAMERA = 0x2001;
    private CourseSchedulePresenter mCourseSchedulePresenter;

    /**
     * 等待上课
     */
    private static final int WAIT_START_COURSE = 20001;
    /**
     * 课表
     */
    private static final int COURSE_INFO = 20002;
    /**
     * 历史课程
     */
    private static final int HISTORY_COURSE = 20003;
    /**
     * 消息数
     */
    public static final  int MESSAGE_NUM = 20004;
    private static final int SUBJECT_TITLE = 20005;

    TabLayout mTabLayout;

    private ViewPager mViewPager;

    private List<String> mTabList = new ArrayList<>();
    private TabCourseFragment mTabCourseFragment;
    private TabMicroFragment mMicroFragment;
    private TextView mTvMessageNum;
    private OpenClassListener mOpenClassListener;

    @Override
    protected View initView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fm_home, null);
        mTabLayout = view.findViewById(R.id.home_tab);
        mViewPager = view.findViewById(R.id.vp);
        return view;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Created once and reused, so onResume and the visibility change both call the same
        // presenter.
        if (mCourseSchedulePresenter == null){
            mCourseSchedulePresenter = new CourseSchedulePresenter(getActivity());
        }
        return mCourseSchedulePresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CrashReport.setUserSceneTag(getActivity(), 62973);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter may still be null if visibility is reported before it is created. On
        // becoming visible, the badge is refreshed and the stored listener is pushed again to any
        // pages already built, since the listener may have been set after they were created.
        if (isVisibleToUser & mCourseSchedulePresenter != null){
            mCourseSchedulePresenter.getMessageOfN(MESSAGE_NUM);
            if (mOpenClassListener != null){
                if (mTabCourseFragment != null){
                    mTabCourseFragment.setOpenClassListener(mOpenClassListener);
                }
                if (mMicroFragment != null){
                    mMicroFragment.setOpenClassListener(mOpenClassListener);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCourseSchedulePresenter != null){
            mCourseSchedulePresenter.getMessageOfN(MESSAGE_NUM);
        }
    }

    @Override
    protected void initData() {
        mTitleBar.setTitleBarBgDrawable(getResources().getDrawable(R.drawable.gradient_main_tab));
        mTitleBar.setTitle(getString(R.string.course_str));
        mTitleBar.showSearch(v -> {
            SearchActivity.startSearchActivity(getActivity());
            ABCDotUtil.onEvent(getActivity(),"searchCourse");
        });
        mTitleBar.showBlePen();
        mTitleBar.setTitleColor(getResources().getColor(R.color.b7));
        mTitleBar.setLeftImage(R.drawable.scan_code_white, v -> {
            openScanCodeActivity();
        });
        View rightView = LayoutInflater.from(getActivity()).inflate(R.layout.message_num_view, null);
        rightView.findViewById(R.id.rl_message).setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        });
        mTvMessageNum = rightView.findViewById(R.id.tv_message_num);
        mTitleBar.addRightView(rightView);

        // The order must match getItem: position 0 is the record page (TabMicroFragment) and
        // position 1 is the live page (TabCourseFragment).
        mTabList.add(getResources().getString(R.string.record_class));
        mTabList.add(getResources().getString(R.string.live_class));
        FragmentManager fragmentManager = getChildFragmentManager();
        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no page with this position's tag
                // exists yet, so the fields hold the last page created here. A page the manager
                // restores on its own leaves its field null.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        mMicroFragment = new TabMicroFragment();
                        fragment = mMicroFragment;
                        break;
                    case 1:
                        mTabCourseFragment = new TabCourseFragment();
                        fragment = mTabCourseFragment;
                        break;
                    default:
                        break;
                }

                // Both pages get the listener as soon as either is built, so whichever page is
                // created later still receives it.
                if (mOpenClassListener != null){
                    if (mTabCourseFragment != null){
                        mTabCourseFragment.setOpenClassListener(mOpenClassListener);
                    }
                    if (mMicroFragment != null){
                        mMicroFragment.setOpenClassListener(mOpenClassListener);
                    }
                }

                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabList.get(position);
            }

            @Override
            public int getCount() {
                // Must stay equal to the tab titles and the switch cases; any other position would
                // return a null page.
                return 2;
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        setTabLayoutIndicaterWidth();
    }

    private void setTabLayoutIndicaterWidth() {
        // Posted so it runs after the tabs created by setupWithViewPager are in the layout.
        mTabLayout.post(() -> CommonUtil.setIndicator(mTabLayout,60,60));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == PRE_CAMERA){
            ScanCodeActivity.startScanCodeActivity(getActivity());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Settings dialog only for a permanent camera denial. Every denial shows the toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == PRE_CAMERA){
                showPermissionSettingDialog(R.string.abc_permission_camera);
                ToastUtils.showShort(getString(R.string.abc_permission_camera_granted));
            }
        } else {
            ToastUtils.showShort(getString(R.string.abc_permission_camera_granted));
        }
    }

    private void showPermissionSettingDialog( int rationaleResId) {
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.abc_dialog_hint)
                .setPositiveButton(R.string.abc_go_setting)
                .setRationale(rationaleResId)
                .setNegativeButton(R.string.abc_cancel)
                .build().show();
    }

    private void openScanCodeActivity(){
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ScanCodeActivity.startScanCodeActivity(getActivity());
        } else {
            // Do not have permissions, request them now
            if (EasyPermissions.somePermissionDenied(getActivity(), perms)) {
                showPermissionSettingDialog(R.string.abc_permission_camera);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.abc_permission_camera),
                        R.string.abc_allow,
                        R.string.abc_deny,
                        PRE_CAMERA, perms);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setTeacherCourse(long teacherId, int page, OnSellNormalCourseResp resp) {

    }

    @Override
    public void onSuccess(Object... msg) {
        super.onSuccess(msg);
        // msg[0] must be an int type code. For MESSAGE_NUM, msg[1] is the int count. Other codes
        // are ignored.
        int msgType = (int) msg[0];
        if (msgType == MESSAGE_NUM) {
            int msgNum = (int) msg[1];
            updateMessageOfN(msgNum);
        }

    }

    @Override
    public void noMore() {

    }

    /**
     * Counts from 1 to 99 show as digits, and anything above shows "···" (e.g. 150). Zero or
     * negative counts hide the badge. Needs initData to have run so the badge view exists.
     */
    public void updateMessageOfN(int msgCount) {
        if (msgCount > 0 && msgCount <= 99) {
            mTvMessageNum.setVisibility(View.VISIBLE);
            mTvMessageNum.setText(String.valueOf(msgCount));
        } else if (msgCount > 99) {
            mTvMessageNum.setVisibility(View.VISIBLE);
            mTvMessageNum.setText("···");
        } else {
            mTvMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored here; it reaches the pages on the next getItem or on becoming visible.
     */
    public void setOpenClassListener(OpenClassListener openClassListener) {
        this.mOpenClassListener = openClassListener;
    }

    public void setCurrentItem(int item,boolean smoothScroll){
        // Ignored until the pager and page 0 exist; item is 0 or 1.
        if (mViewPager == null || mMicroFragment == null){
            return;
        }
        mViewPager.setCurrentItem(item,smoothScroll);
    }
}
