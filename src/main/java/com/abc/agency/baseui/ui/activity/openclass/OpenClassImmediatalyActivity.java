/*
 * Lets a signed-in user start an unscheduled class with one tap. Each of the two buttons records a
 * course method (1 or 2) and asks the presenter whether the account may open a class. The
 * permission reply is handled in onSuccess, which either shows a warning dialog linking to the web
 * site or asks the presenter to create a 45-minute course starting now. The creation reply is also
 * handled in onSuccess, which passes the returned course to joinRoom to open the live room with
 * camera and microphone on. The user profile read during creation supplies the title, the user ID
 * and the name sent to the live screen.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ErrorDataResult;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.openclass.IOpenClassView;
import com.abc.agency.baseui.presenter.openclass.OpenClassPresenter;
import com.abc.agency.baseui.resp.CreateCourseResp;
import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.agency.baseui.utils.CommonUtil;
import com.abc.live.ABCLiveUIHelp;
import com.norletia.open.api.model.RoomMo;
import com.tencent.bugly.crashreport.CrashReport;

public class OpenClassImmediatalyActivity extends ActionBarActivity<OpenClassPresenter>
        implements IOpenClassView {

    private LinearLayout ivStartLiveCourse;
    private LinearLayout ivStartInteractCourse;
    private String mCourseName;

    private UserMo mUserMo;

    /**
     * Plain launcher that passes no extras, since everything the screen needs comes from the
     * stored user profile.
     */
    public static void startOpenClassImmediatalyActivity(Activity activity) {
        Intent intent = new Intent(activity, OpenClassImmediatalyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_open_class_immediately);
        initView();
        initListener();
        CrashReport.setUserSceneTag(this, 62973);
    }

    private void initView() {
        ivStartLiveCourse = (LinearLayout) findViewById(R.id.ll_start_live_course);
        ivStartInteractCourse = (LinearLayout) findViewById(R.id.ll_start_interact_course);

        // If no profile is stored, login state is cleared and the rest of setup is skipped, which
        // leaves mCourseName null and the title unset. onSuccess also refuses to create a course
        // while mUserMo is null.
        mUserMo = SharePreferencesUtil.getInstance(this).getUserMo();
        if (mUserMo == null) {
            ErrorDataResult.cleanLogin();
            return;
        }
        // The title is the nickname followed by a fixed resource suffix, and the same string is
        // sent as the course name in createCourse.
        mCourseName = mUserMo.nickName + getString(R.string.immediately_course_title);
        setTitle(mCourseName);
        showBackIcon();
    }

    private void initListener() {

        ivStartLiveCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped, so each click sends only one permission query.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                mPresenter.queryDurationPermission();
                // The method is read only when the permission reply is handled in onSuccess, so it
                // reflects the last button pressed before that reply.
                mCourseMethod = 1;
            }
        });

        ivStartInteractCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                mPresenter.queryDurationPermission();
                mCourseMethod = 2;
            }

        });
    }

    /**
     * Course method chosen by the last button press: 1 for the live-course button, 2 for the
     * interactive-course button. It is passed to createCourse.
     */
    private int mCourseMethod;

    /**
     * Opens the live room for a newly created course. Start and end times are each reduced by the
     * app-wide del_time before they reach the live UI. The room's live_type is overwritten with
     * the course type before the live screen starts.
     */
    private void joinRoom(CourseMo mo) {
        CommonUtil.recordClass(mUserMo.id, mo.id, mo.typeId, mo.courseStatus);
        ABCLiveUIHelp uiHelp =
                ABCLiveUIHelp.init()
                        .setUserID(mUserMo.id + "")
                        .setDefaultOpenCamera(true)
                        .setDefaultOpenMic(true)
                        .setEndTime(mo.endTime - BaseApiApp.getInstance().del_time)
                        .setStartTime(mo.startTime - BaseApiApp.getInstance().del_time)
                        .setUserName(mUserMo.nickName)
                        .setUserAvatarUrl(mUserMo.avatarUrl);

        RoomMo roomMo = mo.getRoomMo();
        roomMo.live_type = mo.courseType;

        CommonUtil.startLiveActivity(this, uiHelp, roomMo, false, false);
    }

    @Override
    protected OpenClassPresenter getPresenter() {
        return new OpenClassPresenter(this);
    }

    @Override
    public void setDefaultImageUrl(String coverUrl) {
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        // Replies are told apart by the class of the first argument, and any other reply type gets
        // no further action here.
        if (objects[0] instanceof CreateCourseResp) {
            CreateCourseResp mCreateCourseResp = (CreateCourseResp) objects[0];
            CourseMo mCourseMo = mCreateCourseResp.data.course;
            if (mCourseMo != null) {
                joinRoom(mCourseMo);
            }
        } else if (objects[0] instanceof DurationPermissionResp) {

            DurationPermissionResp resp = (DurationPermissionResp) objects[0];
            DurationPermissionResp.DataBean data = resp.data;
            // A null data block matches neither branch, so nothing happens. Only an explicit
            // allowOperation of false shows the warning.
            if (data != null && !data.allowOperation) {
                // 没有权限
                WarnDialog dialog = new WarnDialog(this, data.detail, getString(R.string.go_website), new WarnDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the dialog opens the configured web site in the in-app web
                        // screen.
                        String url = Env.BS_WEB;
                        CommonWebActivity.startWebActivity(OpenClassImmediatalyActivity.this, url);
                    }
                });
                dialog.show();
                // When defaultOrganization is set, the dialog gets the expiry icon and the
                // server-supplied title. Otherwise only the icon changes, to the information icon.
                if (resp.data.defaultOrganization) {
                    dialog.setIcon(R.drawable.ic_ls_expire_default);
                    dialog.setTitle(resp.data.title);
                } else {
                    dialog.setIcon(R.drawable.ic_ls_information_default);
                }
            } else if (data != null && mUserMo != null) {
                // The course runs from now to now + 45 * 60 * 1000 = 2,700,000 ms later, which is
                // 45 minutes. The course method comes from the last button press.
                long now = System.currentTimeMillis();
                mPresenter.createCourse(mCourseName, 1, "", "", now, now + 45 * 60 * 1000, 0, mCourseMethod,
                        false, 0, 2, "", null, -1, null, null, null);
            }
        }
    }
}
