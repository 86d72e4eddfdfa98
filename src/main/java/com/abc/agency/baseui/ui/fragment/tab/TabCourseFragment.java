/*
 * Shows a teacher's course schedule as two switchable lists, upcoming and past courses, each paged
 * and filterable by subject through one CourseSchedulePresenter. Every presenter request carries
 * an action code, and onSuccess, showEmpty and onError switch on that code in args[0] to route
 * replies to the right CourseView. Joining a room is a chain: a row click asks for the course's
 * live status, a matching status triggers a duration permission query, and only an allowed reply
 * starts the live activity, with course and row position kept in fields between steps. The
 * calendar, class creation and camera permission handling are also here.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseapi.mo.RecordMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.GetCourseCurrentStatusResp;
import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseapi.resp.course.TimeLineCourseResp;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ErrorDataResult;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.exo.PlayBackLiveActivity;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.schedule.CourseSchedulePresenter;
import com.abc.agency.baseui.presenter.schedule.ICourseScheduleView;
import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.activity.ScanCodeActivity;
import com.abc.agency.baseui.ui.activity.calendar.CalendarCourseActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.AddPhoneActivity;
import com.abc.agency.baseui.ui.adapter.viewholder.OnCourseVHListener;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.ui.widget.CourseView;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.agency.baseui.utils.CommonUtil;
import com.abc.live.ABCLiveUIHelp;
import com.norletia.imkit.ui.OpenClassListener;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TabCourseFragment extends ActionBarFragment implements ICourseScheduleView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Action codes that tag presenter requests; the reply callbacks switch on them in args[0] to
     * tell the upcoming list, the past list and the subject list apart.
     */
    private static final int WAIT_START_COURSE = 20001;
    private static final int HISTORY_COURSE = 20003;
    private static final int SUBJECT_TITLE = 20005;
    private CourseSchedulePresenter mCourseSchedulePresenter;
    private CourseView mWatingCourseView;
    private CourseView mHistoryCourseView;
    /**
     * Last page number the server reported for each list; load-more asks for this value plus one,
     * and every reload sets it back to 1.
     */
    private int mNotBeginCourseCurrentPage = 1;
    private int mHistoryCourseCurrentPage = 1;
    private Button mBtnWait;
    private Button mBtnHistory;
    FrameLayout flCalendar;
    FrameLayout flStartCourse;
    /**
     * Only checked in onClick: without a listener the create-course button does nothing but log
     * its event.
     */
    private OpenClassListener openClassListener;

    public void setOpenClassListener(OpenClassListener openClassListener) {
        this.openClassListener = openClassListener;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Created lazily so repeated calls share one presenter; onActivityCreated and onResume use
        // the field without a null check, so it must be set before they run.
        if (mCourseSchedulePresenter == null) {
            mCourseSchedulePresenter = new CourseSchedulePresenter(getActivity());
        }
        return mCourseSchedulePresenter;
    }

    @Override
    protected View initView() {

        // Inflated with no parent, so the layout params of the layout's root tag are not applied
        // to the returned view.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fm_course_tab, null);
        flCalendar = rootView.findViewById(R.id.fl_calendar);
        flStartCourse = rootView.findViewById(R.id.fl_start_course);
        mBtnWait = rootView.findViewById(R.id.not_begin_course);
        mBtnHistory = rootView.findViewById(R.id.complete_class);
        mWatingCourseView = rootView.findViewById(R.id.waiting_course);
        mHistoryCourseView = rootView.findViewById(R.id.history_course);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tags crash reports from this screen with a fixed scene id.
        CrashReport.setUserSceneTag(getActivity(), 62973);
        // The subject list loads once per activity creation; its reply fills the filter choices of
        // both lists.
        mCourseSchedulePresenter.getSubjectList(SUBJECT_TITLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs "true" when the presenter is still null.
        Log.e("BaseFragment", "setUserVisibleHint result " + (mCourseSchedulePresenter == null ? "true" : "false"));

        // Becoming visible reloads both lists from page 1 with the current subject filters; the
        // null check skips this when the hint arrives before the presenter exists.
        if (isVisibleToUser && mCourseSchedulePresenter != null) {
            mNotBeginCourseCurrentPage = 1;
            mCourseSchedulePresenter.listFutureCourse(WAIT_START_COURSE, currentWaitCourseSubjectId, mNotBeginCourseCurrentPage);
            mHistoryCourseCurrentPage = 1;
            mCourseSchedulePresenter.historyCourse(HISTORY_COURSE, currentHistoryCourseSubjectId, mHistoryCourseCurrentPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("BaseFragment", "onResume result " + (mCourseSchedulePresenter == null ? "true" : "false"));
        // Every resume also reloads both lists from the first page, keeping the current subject
        // filters.
        mNotBeginCourseCurrentPage = 1;
        mCourseSchedulePresenter.listFutureCourse(WAIT_START_COURSE, currentWaitCourseSubjectId, mNotBeginCourseCurrentPage);
        mHistoryCourseCurrentPage = 1;
        mCourseSchedulePresenter.historyCourse(HISTORY_COURSE, currentHistoryCourseSubjectId, mHistoryCourseCurrentPage);
    }

    @Override
    protected void initData() {
        // The title bar is hidden and the upcoming list starts as the selected, visible tab; the
        // two buttons switch selection state and which CourseView is shown.
        mTitleBar.setVisibility(View.GONE);
        mBtnWait.setSelected(true);
        mBtnWait.setOnClickListener(v -> {
            mBtnHistory.setSelected(false);
            mBtnWait.setSelected(true);
            mWatingCourseView.setVisibility(View.VISIBLE);
            mHistoryCourseView.setVisibility(View.GONE);
        });

        mBtnHistory.setOnClickListener(v -> {

            mBtnWait.setSelected(false);
            mBtnHistory.setSelected(true);
            mWatingCourseView.setVisibility(View.GONE);
            mHistoryCourseView.setVisibility(View.VISIBLE);
        });

    }

    @Override
    protected void initListener() {

        // Both frames go to onClick, which tells them apart by view id.
        flCalendar.setOnClickListener(this);
        flStartCourse.setOnClickListener(this);

        mWatingCourseView.setCourseListener(new CourseView.OnCourseListener() {
            @Override
            public void onCourseRefreshListener() {
                // Refresh asks for page 1 directly; the page field is updated from the reply's
                // currentPage, not here.
                mCourseSchedulePresenter.listFutureCourse(WAIT_START_COURSE, currentWaitCourseSubjectId, 1);
            }

            @Override
            public void onCourseLoadListener() {
                // Example: after page 3 has loaded, currentPage is 3 and load-more asks for page
                // 4.
                mCourseSchedulePresenter.listFutureCourse(WAIT_START_COURSE, currentWaitCourseSubjectId, mNotBeginCourseCurrentPage + 1);
            }

            @Override
            public void onFilterSelectCompleteListener(long subjectId) {
                // Remembers the chosen subject so later refreshes, resumes and load-more calls
                // keep the filter; the list restarts at page 1.
                currentWaitCourseSubjectId = subjectId;
                mCourseSchedulePresenter.listFutureCourse(WAIT_START_COURSE, currentWaitCourseSubjectId, 1);
            }
        });

        mWatingCourseView.setOnScheduleClick(new OnCourseVHListener() {
            @Override
            public void onJoinRoomClick(CourseMo courseMo, int position) {
                // The row position is stored for the JOIN_ROOM reply, which uses it to update that
                // row if the course status has changed.
                if (courseMo != null && mCourseSchedulePresenter != null) {
                    mCourseSchedulePresenter.joinRoom(courseMo);
                    mJoinPosition = position;
                }
            }

            @Override
            public CourseMo getItemData(int position) {
                // Rows are read back from the list's own adapter by position.
                return mWatingCourseView.getAdapter().getItem(position);
            }

            // Upcoming rows have no playback action, just as history rows have no join action.
            @Override
            public void onLivePlaybackClick(CourseMo courseMo) {

            }
        });

        mHistoryCourseView.setCourseListener(new CourseView.OnCourseListener() {
            @Override
            public void onCourseRefreshListener() {
                mCourseSchedulePresenter.historyCourse(HISTORY_COURSE, currentHistoryCourseSubjectId, 1);
            }

            @Override
            public void onCourseLoadListener() {
                // Same paging rule as the upcoming list, using mHistoryCourseCurrentPage.
                mCourseSchedulePresenter.historyCourse(HISTORY_COURSE, currentHistoryCourseSubjectId, mHistoryCourseCurrentPage + 1);
            }

            @Override
            public void onFilterSelectCompleteListener(long subjectId) {
                // The history filter is kept separately from the upcoming filter, so each list
                // remembers its own subject.
                currentHistoryCourseSubjectId = subjectId;
                mCourseSchedulePresenter.historyCourse(HISTORY_COURSE, currentHistoryCourseSubjectId, 1);
            }
        });
        mHistoryCourseView.setOnScheduleClick(new OnCourseVHListener() {
            @Override
            public void onJoinRoomClick(CourseMo courseMo, int position) {

            }

            @Override
            public CourseMo getItemData(int position) {
                return mHistoryCourseView.getAdapter().getItem(position);
            }

            @Override
            public void onLivePlaybackClick(CourseMo courseMo) {
                if (courseMo == null) {
                    return;
                }
                // liveTypeId 1 fetches playback through the presenter; 2 plays the course's own
                // recordVideo list, or shows a toast when that list is null or empty; any other
                // type is ignored.
                switch (courseMo.liveTypeId) {
                    case 1:
                        if (mCourseSchedulePresenter != null) {
                            mCourseSchedulePresenter.doLiveBackList(courseMo);
                        }
                        break;
                    case 2:
                        ArrayList<RecordMo> recordMos = courseMo.recordVideo;
                        if (recordMos != null && recordMos.size() > 0) {
                            PlayBackLiveActivity.startPlayBackLiveActivity(getActivity(), courseMo.recordVideo, "");
                        } else {
                            ToastUtils.showShort(getString(R.string.no_video_back_play));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void noMore() {
    }

    /**
     * State carried across the join chain: the position comes from the row click, the course from
     * the JOIN_ROOM reply, and both are read again when the duration permission reply arrives.
     */
    private CourseMo mJoinCourseMo;
    private int mJoinPosition;

    @Override
    public void onSuccess(Object... args) {
        super.onSuccess(args);

        // args[0] is the action code; the order and types of the remaining args differ per action.
        switch ((int) args[0]) {
            case WAIT_START_COURSE:
                // Upcoming reply: args[1] is the response and args[2] a flag; setCourseData gets
                // true only when the flag equals 1, and replies of other types are ignored.
                if (args[1] instanceof TimeLineCourseResp
                        && args[2] instanceof Integer) {
                    TimeLineCourseResp resp = (TimeLineCourseResp) args[1];
                    mNotBeginCourseCurrentPage = resp.data.currentPage;
                    int type = (int) args[2];

                    mWatingCourseView.setCourseData(resp.data.content, type == 1);
                }
                break;
            case HISTORY_COURSE:

                // History reply uses the opposite order: args[1] is the flag and args[2] the
                // response, cast without type checks, so a different layout throws
                // ClassCastException.
                TimeLineCourseResp resp = (TimeLineCourseResp) args[2];
                mHistoryCourseCurrentPage = resp.data.currentPage;
                int type = (int) args[1];
                mHistoryCourseView.setCourseData(resp.data.content, type == 1);
                break;

            case SUBJECT_TITLE:
                // The same subject list feeds the filters of both views.
                if (args[1] instanceof SubjectListResp) {
                    SubjectListResp subjectListResp = (SubjectListResp) args[1];
                    mWatingCourseView.setSubjectList(subjectListResp.data);
                    mHistoryCourseView.setSubjectList(subjectListResp.data);
                }
                break;
            // current course status
            case CourseSchedulePresenter.JOIN_ROOM:

                // If the server's current status differs from the status the row was showing, the
                // row at mJoinPosition is updated and joining stops; otherwise the duration
                // permission query follows.
                if (args[1] instanceof CourseMo) {
                    mJoinCourseMo = (CourseMo) args[1];
                    if (args[2] instanceof GetCourseCurrentStatusResp) {
                        GetCourseCurrentStatusResp liveStatusResp = (GetCourseCurrentStatusResp) args[2];
                        if (liveStatusResp.extra.courseStatus != mJoinCourseMo.courseStatus) {
                            ToastUtils.showShort(R.string.currentStatusNotAllow);
                            mWatingCourseView.courseStatusChange(mJoinPosition, liveStatusResp.extra.courseStatus);
                        } else {
                            // 7 is the action code the case 7 branch below matches for the
                            // permission reply.
                            mCourseSchedulePresenter.queryDurationPermission(7);
                        }
                    }
                }

                break;
            // duration permission
            case 7:
                // Not allowed: a warning dialog shows the server's detail text and a button that
                // opens Env.BS_WEB in the in-app web page. Allowed: the course stored from the
                // JOIN_ROOM reply is joined.
                if (args[1] instanceof DurationPermissionResp) {
                    DurationPermissionResp permissionResp = (DurationPermissionResp) args[1];
                    if (!permissionResp.data.allowOperation) {
                        WarnDialog dialog = new WarnDialog(getActivity(), permissionResp.data.detail, getString(R.string.go_website), new WarnDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                String url = Env.BS_WEB;
                                CommonWebActivity.startWebActivity(getActivity(), url);
                            }
                        });
                        dialog.show();
                        // Icon and title are set after show(); the title is replaced only for the
                        // default organization case.
                        if (permissionResp.data.defaultOrganization) {   // 默认机构到期
                            dialog.setIcon(R.drawable.ic_ls_expire_default);
                            dialog.setTitle(permissionResp.data.title);

                        } else {
                            dialog.setIcon(R.drawable.ic_ls_information_default);
                        }
                    } else {
                        joinRoom(mJoinCourseMo);
                    }
                }
                break;
        }
    }


    @Override
    public void showEmpty(Object... args) {
        // The loading indicator is hidden for every empty reply; args[1] is the page index, and
        // the upcoming list also receives the response in args[2].
        hideContentLoading();
        if (args[0] instanceof Integer) {
            int action = (int) args[0];
            switch (action) {
                case WAIT_START_COURSE:
                    int pageIndex = (int) args[1];
                    TimeLineCourseResp resp = (TimeLineCourseResp) args[2];
                    mWatingCourseView.setEmptyCourse(pageIndex, resp);
                    break;
                case HISTORY_COURSE:
                    pageIndex = (int) args[1];
                    mHistoryCourseView.setEmptyCourse(pageIndex);
                    break;
            }
        }
    }

    @Override
    public void onError(Object... args) {
        super.onError(args);

        // Length and type are checked before reading the action; only the two list actions read a
        // page index from args[1], others get only the base handling.
        if (args.length > 0 && args[0] instanceof Integer) {
            int action = (int) args[0];
            int pageIndex = 0;
            switch (action) {
                case WAIT_START_COURSE:
                    pageIndex = (int) args[1];
                    mWatingCourseView.showErrorView(pageIndex);
                    break;
                case HISTORY_COURSE:
                    pageIndex = (int) args[1];
                    mHistoryCourseView.showErrorView(pageIndex);
                    break;
            }
        }
    }

    /**
     * Starts the live room only when the stored user is the course's teacher or class teacher; a
     * user who is neither gets no activity and no message, and a missing stored user clears the
     * login instead.
     */
    private void joinRoom(CourseMo mo) {

        UserMo userMo = SharePreferencesUtil.getInstance(getContext()).getUserMo();
        if (userMo == null) {
            ErrorDataResult.cleanLogin();
            return;
        }
        // The class entry is recorded before the live activity is launched.
        CommonUtil.recordClass(userMo.id, mo.id, mo.typeId, mo.courseStatus);

        // Both times are shifted by the app-wide del_time, e.g. startTime 1000 with del_time 30
        // gives 970.
        ABCLiveUIHelp helper = ABCLiveUIHelp.init()
                .setUserID(String.valueOf(userMo.id))
                .setDefaultOpenCamera(true)
                .setDefaultOpenMic(true)
                .setEndTime(mo.endTime - BaseApiApp.getInstance().del_time)
                .setStartTime(mo.startTime - BaseApiApp.getInstance().del_time)
                .setUserName(userMo.nickName)
                .setUserAvatarUrl(userMo.avatarUrl);
        long mainTeacherId;
        // For the teacher the last flag is true only when the teacher is also the class teacher; a
        // class teacher who is not the teacher always gets true.
        if (userMo.id == mo.teacherId) {//主讲老师
            mainTeacherId = mo.teacherId;
            if (mainTeacherId == mo.classTeacherId) {
                CommonUtil.startLiveActivity(getActivity(), helper, mo.getRoomMo(), false, true);
            } else {
                CommonUtil.startLiveActivity(getActivity(), helper, mo.getRoomMo(), false, false);
            }

        } else if (userMo.id == mo.classTeacherId) {
            //班主任
            CommonUtil.startLiveActivity(getActivity(), helper, mo.getRoomMo(), false, true);
        }
    }

    @Override
    public void setTeacherCourse(long teacherId, int page, OnSellNormalCourseResp resp) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_calendar) {
            startActivity(new Intent(getActivity(), CalendarCourseActivity.class));
            ABCDotUtil.onEvent(getActivity(), "courseSchedule");
        } else if (id == R.id.fl_start_course) {
            if (openClassListener != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    UserMo userMo = SharePreferencesUtil.getInstance(activity).getUserMo();
                    // A missing user or empty mobile number goes to AddPhoneActivity with request
                    // code 2001 instead of creating a class.
                    if (userMo == null || TextUtils.isEmpty(userMo.mobile)) {
                        AddPhoneActivity.startAddPhoneActivity(activity, 2001);
                    } else {
                        OpenClassActivity.startOpenClassActivity(activity, 0, null, 1, null, null);
                        ABCDotUtil.onEvent(activity, "bookCreate");
                    }
                }
            }
            // Logged for every create-course click, even when there is no listener or activity.
            ABCDotUtil.onEvent(getActivity(), "createCourse");
        }
    }


    /**
     * Three paths: permission held opens the scanner, an earlier denial shows the settings dialog,
     * otherwise the system request is made with PRE_CAMERA and its result returns through
     * onRequestPermissionsResult.
     */
    private void openScanCodeActivity() {

        String[] perms = new String[]{Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ScanCodeActivity.startScanCodeActivity(getActivity());

        } else if (EasyPermissions.somePermissionDenied(getActivity(), perms)) {
            showPermissionSettingDialog(R.string.abc_permission_camera);

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.abc_permission_camera),
                    R.string.abc_allow, R.string.abc_deny, PRE_CAMERA, perms);
        }
    }


    /**
     * EasyPermissions dispatches the forwarded result to onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request code opens the scanner.
        if (requestCode == PRE_CAMERA) {

            ScanCodeActivity.startScanCodeActivity(getActivity());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // A permanent denial of the camera request opens the system settings dialog plus the
        // toast; a permanent denial with another request code does nothing, and other denials only
        // show the toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == PRE_CAMERA) {
                showPermissionSettingDialog(R.string.abc_permission_camera);
                ToastUtils.showShort(getString(R.string.abc_permission_camera_granted));
            }
        } else {
            ToastUtils.showShort(getString(R.string.abc_permission_camera_granted));
        }
    }

    /**
     * Takes a string resource id as the rationale text of the settings dialog.
     */
    private void showPermissionSettingDialog(int string) {

        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.abc_dialog_hint)
                .setPositiveButton(R.string.abc_go_setting)
                .setRationale(string)
                .setNegativeButton(R.string.abc_cancel)
                .build().show();
    }

    /**
     * Request code for the camera permission, matched in both permission callbacks.
     */
    private static final int PRE_CAMERA = 0x2001;
    /**
     * Subject filters start at -1 until the user picks one; the value goes to the presenter
     * unchanged.
     */
    private long currentWaitCourseSubjectId = -1;
    private long currentHistoryCourseSubjectId = -1;
}
