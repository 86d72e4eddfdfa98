/*
 * Shows the details of one course, fetched by id through CourseSchedulePresenter on every onResume
 * and drawn by updateUi, which then sets the bottom buttons by course type (typeId 1 versus class
 * courses) and by whether the stored user is the course teacher or class teacher. Presenter
 * replies come back through onSuccess, keyed by the action code in objects[0]. Entering the
 * classroom is a chain: readyJoinRoom asks the presenter for the subscribe status, the JOIN_ROOM
 * reply triggers a duration-permission query with code 7, and only an allowed reply reaches
 * joinRoom. mCourseDetailMo is shared by every handler and is set only by a COURSE_DETAIL reply.
 * The screen also offers sharing through the Umeng share API and an IM group chat entry once a
 * conversation is found or created.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ErrorDataResult;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.schedule.CourseSchedulePresenter;
import com.abc.agency.baseui.presenter.schedule.ICourseScheduleView;
import com.abc.agency.baseui.resp.SubscribeStatusResponse;
import com.abc.agency.baseui.ui.ABCYunPanActivity;
import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.CustomTitleLayout;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;
import com.abc.agency.baseui.ui.widget.dialog.ShareDialog;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.agency.baseui.utils.CommonUtil;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.abc.live.ABCLiveUIHelp;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.mo.ABCConnectState;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.ShareTargetSelectActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shizhefei.guide.GuideHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.norletia.common.util.util.SizeUtils;

/**
 * Acts as the presenter's view (ICourseScheduleView), the share dialog's item listener and the
 * Umeng share callback, so all three report back into this activity.
 */
public class CourseDetailActivity extends ActionBarActivity<CourseSchedulePresenter> implements ShareDialog.OnItemClickListener, UMShareListener, ICourseScheduleView {

    /**
     * Request code for the edit screen; its OK result reloads the course in onActivityResult. It
     * shares the value 1 with JOIN_ROOM, but the two never meet, since one is a request code and
     * the other a presenter action code.
     */
    public static final int UPDATE_COURSE_REQUEST_CODE = 1;

    /**
     * Preference key for the cloud-drive guide; once it is stored as true, isNeedGuide skips the
     * guide.
     */
    private static final String TEACHER_COURSEDETAIL_GUIDE = "teacher_courseDetail_guide";
    /**
     * Action codes handed to the presenter and echoed back as objects[0] in onSuccess; 7 is used
     * the same way for the duration-permission reply.
     */
    private static final int JOIN_ROOM = 1;
    private static final int COURSE_DETAIL = 0;

    /**
     * Intent extra holding the course id; onCreate reads it with a default of -1 and closes the
     * screen on any negative value.
     */
    public static String COURSE_ID = "course_id";
    public static String COURSE_SUBJECT_ID = "course_subject_id";
    public static String COURSE_SUBJECT_NAME = "course_subject_name";
    /**
     * Mode values put into INTENT_MODE by startCourseDetailActivity; only CLASS_COURSE_MODE
     * changes behaviour, in the class-page row click.
     */
    private static final int NORMAL_COURSE_MODE = 2001;
    private static final int CLASS_COURSE_MODE = 2002;
    private static final String INTENT_MODE = "INTENT_MODE";
    /**
     * Stays -1 when the screen was started without INTENT_MODE.
     */
    private int mCourseMode; //类详情和正常课程详情作区分

    @BindView(R.id.activity_course_detail)
    RelativeLayout mActivityCourseDetail;

    /**
     * Card around the cover image; updateUi hides it when the course has no cover.
     */
    @BindView(R.id.card_view)
    CardView mRlImg;
    @BindView(R.id.iv_image)
    ImageView mIvImage;

    @BindView(R.id.tv_class_title)
    TextView mTvClassTitle;

    @BindView(R.id.showLabelView)
    ShowLabelsView showLabelView;

    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.iv_live_type_icon)
    ImageView mLiveTypeIcon;
    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.cir_avatar)
    CircleImageView mCirAvatar;
    @BindView(R.id.tv_author_fens)
    TextView mTvTeacherFens;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    //老师信息模块
    @BindView(R.id.rl_teacher_info)
    RelativeLayout mRlTeacherInfo;
    @BindView(R.id.tv_author_des)
    TextView mTvAuthorDes;

    /**
     * Divider next to the teacher description; shown and hidden together with mTvAuthorDes.
     */
    @BindView(R.id.view5)
    View desCenterView;



    @BindView(R.id.tv_des)
    TextView mTvDes;


    @BindView(R.id.tv_sign_up_des)
    TextView mTvSignUpDes;

    @BindView(R.id.tv_sign_up_know)
    TextView mTvSignUpKnow;

    @BindView(R.id.tv_subject)
    TextView mTvSubject;

    @BindView(R.id.classes_pass)
    TextView mTvPass;
    @BindView(R.id.tv_pass_content)
    TextView mTvPassContent;

    //底部view
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.bt_intoclassroom)
    Button mBtIntoClassroom;
    @BindView(R.id.bt_update)
    Button mBtUpdate;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * Divider next to the subject text; shown and hidden together with mTvSubject.
     */
    @BindView(R.id.subject_and_date_center_view)
    View subjectAndDateCenterView;

    /**
     * Created lazily on the first showShareDialog call and reused afterwards.
     */
    private ShareDialog mDialog;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.title)
    CustomTitleLayout mTvTitle;
    @BindView(R.id.rl_tltle)
    RelativeLayout mRlTitle;

    /**
     * Bottom area that the button rules show or hide for each course status.
     */
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * Null until the first COURSE_DETAIL reply; the title-bar, teacher-row and class-row handlers
     * check for null before using it.
     */
    private CourseDetailMo mCourseDetailMo;
    private Context mContext;
    private int mCourseId;
    /**
     * Logged-in user read in initData; its id is compared with teacherId and classTeacherId to
     * pick the buttons and the live-room role.
     */
    private UserMo mUserMo;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_course_method)
    TextView tvCourseMethod;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Group chat icon; made visible only when an IM conversation is found or created.
     */
    @BindView(R.id.iv_go_group)
    ImageView mIvGoGroup;
    @BindView(R.id.rl_class_view)
    RelativeLayout mRlClassPageView;
    /**
     * Group conversation found or created through the IM client; the chat icon opens it only when
     * it is non-null.
     */
    private ABCConversation abcConversation;

    /**
     * Puts CLASS_COURSE_MODE in the intent when the caller is a ClassDetailActivity and
     * NORMAL_COURSE_MODE otherwise, then starts this screen for a result with the caller's request
     * code.
     */
    public static void startCourseDetailActivity(Activity activity, int requestCode, int courseId) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        if (activity instanceof ClassDetailActivity) {
            intent.putExtra(INTENT_MODE, CLASS_COURSE_MODE);
        } else {
            intent.putExtra(INTENT_MODE, NORMAL_COURSE_MODE);
        }
        intent.putExtra(COURSE_ID, courseId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        CrashReport.setUserSceneTag(this, 62972);
        mContext = this;
        // With no course id extra the default of -1 fails the check below, so the screen closes
        // with a data-error toast.
        mCourseId = getIntent().getIntExtra(COURSE_ID, -1);
        mCourseMode = getIntent().getIntExtra(INTENT_MODE, -1);
        if (mCourseId < 0) {
            finish();
            ToastUtils.showShort(getString(R.string.dataerror));
            return;
        }
        // initData may call finish when no user is stored. The listeners are still attached, and
        // the course fetch waits for onResume.
        initData();
        initListener();

        // Shows the loader here; the request that ends it is sent from onResume.
        showContentLoading();
    }

    private void initData() {

        // Underlines the subscriber count, which is a click target handled in onClick.
        mTvPeopleNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPeopleNum.getPaint().setAntiAlias(true);

        mUserMo = SharePreferencesUtil.getInstance(this).getUserMo();
        // Without a stored user, the login is cleared and the screen closes, since the button
        // rules compare against mUserMo.id.
        if (mUserMo == null) {
            ErrorDataResult.cleanLogin();
            finish();
            return;
        }

    }

    private void initListener() {
        // The share button refuses courses with status 1 and otherwise opens the share-module
        // picker with the share URL plus a courseId query, e.g. id 42 gives "<share
        // url>?courseId=42". The event is logged even before the course has loaded.
        titleBar.setLeftBack(v -> finish());
        //分享按钮
        titleBar.setRightImage(R.drawable.share, v -> {

            if (mCourseDetailMo != null && mCourseDetailMo.status == 1) {
                ToastUtils.showShort(getResources().getString(R.string.dont_share));
                return;
            }

            if (mCourseDetailMo != null) {
                ShareSelectModuleActivity.startShareSelectModuleActivity(this, Env.getCourseShareUrl()
                        + "?courseId=" + mCourseDetailMo.id, mCourseDetailMo);
            }

            ABCDotUtil.onEvent(this, "course_share");
        });

        // Opens the teacher's home page unless the course has status 1 or no teacher id (0).
        mRlTeacherInfo.setOnClickListener(v -> {
            if (mCourseDetailMo != null) {
                if (mCourseDetailMo.status == 1) {
                    ToastUtils.showShort(getResources().getString(R.string.dont_see_teacher));
                    return;
                }

                if (mCourseDetailMo.teacherId == 0) {
                    return;
                }

                HomePageActivity.startHomePageActivity(this, mCourseDetailMo.teacherId, false);
            }
        });

        // In class mode this screen was opened from ClassDetailActivity, so finishing goes back to
        // it instead of opening another; otherwise a positive classId opens that class.
        mRlClassPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCourseMode == CLASS_COURSE_MODE) {
                    finish();
                } else if (mCourseDetailMo != null && mCourseDetailMo.classId > 0) {
                    ClassDetailActivity.startClassDetailActivity(CourseDetailActivity.this, -1, mCourseDetailMo.classId);
                }
            }
        });

        // The click event is logged on every tap, but the chat only opens once abcConversation has
        // been set by the IM callbacks.
        mIvGoGroup.setOnClickListener(v -> {
            ABCDotUtil.onEvent("detai_kechengqun_click");

            if (abcConversation != null) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("ABCConversation", abcConversation);
                intent.putExtra("AbcUserInfo", SharePreferencesUtil.getInstance(this).getUserMo());
                startActivity(intent);
            }


        });
    }

    /**
     * Shows or hides the cloud-drive button in the title bar; showing it may also run the one-time
     * guide. A tap on it is refused for courses with status 1.
     */
    private void showYunPanButton(boolean visitable) {
        if (visitable) {
            isNeedGuide();
        }
        titleBar.showYunPanView(visitable, v -> {
            if (mCourseDetailMo != null && mCourseDetailMo.status == 1) {
                ToastUtils.showShort(getResources().getString(R.string.dont_yunpan));
                return;
            }
            ABCYunPanActivity.startABCYunPanActivityForResult(this);

        });
    }

    /**
     * Reloads the course each time the screen resumes, so changes made on screens opened from here
     * show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showContentLoading();

        mPresenter.getCourseInfo(COURSE_DETAIL, mCourseId, false);
    }

    /**
     * Shows the cloud-drive guide once, pointing at fl_yunpan in the title bar, and stores the
     * flag right after show so later visits skip it.
     */
    private void isNeedGuide() {

        boolean guideState = SharePreferencesUtil.getInstance(this).getGuide(TEACHER_COURSEDETAIL_GUIDE);
        if (!guideState) {
            GuideHelper guideHelper = new GuideHelper(this);
            GuideHelper.TipData tip = new GuideHelper.TipData(R.drawable.yun_pan_guide, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, new View[]{titleBar.findViewById(R.id.fl_yunpan)});
            // Moves the tip 100dp left and 10dp down from its anchored position under the button.
            tip.setLocation(-SizeUtils.dp2px(100), SizeUtils.dp2px(10));

            guideHelper.addPage(tip);
            guideHelper.show(false);

            SharePreferencesUtil.getInstance(CourseDetailActivity.this).setGuide(TEACHER_COURSEDETAIL_GUIDE, true);

        }

    }

    /**
     * Fills every section from mo, then sets the buttons. A null mo leaves the screen as it was.
     */
    private void updateUi(CourseDetailMo mo) {
        if (mo == null) {
            return;
        }

        mActivityCourseDetail.setVisibility(View.VISIBLE);

        // A group id of 0 skips the IM lookup, so the chat icon keeps its layout visibility.
        if (mo.imGroupId != 0) {
            getConversion(mo);
        }

        if (!TextUtils.isEmpty(mo.coverImg)) {
            ImageLoaderUtil.loadImage(mIvImage, mo.coverImg);
        } else {
            mRlImg.setVisibility(View.GONE);
        }

        //密码
        if (!TextUtils.isEmpty(mo.password)) {
            mTvPass.setVisibility(View.VISIBLE);
            mTvPassContent.setVisibility(View.VISIBLE);
            mTvPassContent.setText(mo.password);
        } else {
            mTvPass.setVisibility(View.GONE);
            mTvPassContent.setVisibility(View.GONE);
        }

        //课程标题
        mTvClassTitle.setText(mo.className);

        //标签
        if (mo.labelBOList != null && mo.labelBOList.size() > 0) {
            // Passes three sizes to the label view: two converted from dp (15 and 4) and a plain
            // 10.
            showLabelView.addLabel(mo.labelBOList, SizeUtils.dp2px(15), 10, SizeUtils.dp2px(4));
            showLabelView.setVisibility(View.VISIBLE);
        } else {
            showLabelView.setVisibility(View.GONE);
        }

        //老师信息
        mTvAuthor.setText(mo.teacherName);
        // This teacher-name text is replaced by teacherSubjects or hidden further down, so it is
        // only a first value.
        mTvAuthorDes.setText(mo.teacherName);

        //上课类型
        if (mo.liveTypeId == 1) {
            mLiveTypeIcon.setImageResource(R.drawable.live_class);
        } else {
            mLiveTypeIcon.setImageResource(R.drawable.interactive_class);

        }

        //课程roomId
        mTvRoomId.setText(getString(R.string.room_id, CommonUtil.formatRoomId(mo.getRoomId())));

        ImageLoaderUtil.loadImage(mCirAvatar, mo.teacherAvatarUrl, R.drawable.ic_teacher_default_avatar);

        //时间转换，计算上课时间
        long span = mo.endTime - mo.startTime;
        int houre = (int) span / (60 * 60 * 1000);
        int minute = (int) (span % (60 * 60 * 1000)) / (60 * 1000);
        String hString = houre != 0 ? String.valueOf(houre) + getString(R.string.hour_time) : "";
        String mString = minute != 0 ? String.valueOf(minute) + getString(R.string.minute_time) : "";
        String duration = houre > 0 ? hString + mString : String.valueOf(minute) + getString(R.string.minute_time);

        // Appends the same duration in brackets after the course time text.
        tvStartTime.setText(mo.courseTime + getString(R.string.kuo_hao, duration));

        //老师简介，条件判断,
        if (!TextUtils.isEmpty(mo.teacherSubjects)) {
            mTvAuthorDes.setVisibility(View.VISIBLE);
            desCenterView.setVisibility(View.VISIBLE);
            mTvAuthorDes.setText(mo.teacherSubjects);
        } else {
            mTvAuthorDes.setVisibility(View.GONE);
            desCenterView.setVisibility(View.GONE);
        }

        //老师评分
        if (mo.teacherScore > 0) {
            // A score of 0 or below hides the score text.
            mTvScore.setText(getResources().getString(R.string.score, String.valueOf(mo.teacherScore)));
            mTvScore.setVisibility(View.VISIBLE);
        } else {
            mTvScore.setVisibility(View.GONE);
        }


        // The label and the value get different colours through diffColorString.
        tvCourseTime.setText(diffColorString(getString(R.string.class_course_time), duration));

        //上课类型
        tvCourseMethod.setText(diffColorString(getString(R.string.classtype), mo.liveTypeStr));

        //简介
        mTvDes.setText(TextUtils.isEmpty(mo.description) ?
                getString(R.string.no_course_introduction) : mCourseDetailMo.description);

        //粉丝数
        mTvTeacherFens.setText(getString(R.string.fens_num, String.valueOf(mo.teacherFollowNum)));

        //价格
        mTvPrice.setTextColor(getResources().getColor(R.color.c5));
        // Draws the currency sign and the price at two different text sizes (12 and 21).
        mTvPrice.setText(CommonUtil.diffSizeString(getString(R.string.rmb2),
                CommonUtil.getRealPrice(mo.price), 12, 21));

        //人数

        mTvPeopleNum.setText(getResources().getString(R.string.subscribe_count, mo.subscribeNumber));


        //预约必读,
        mTvSignUpDes.setText(TextUtils.isEmpty(mo.applyNote) ?
                getString(R.string.there_no_must_konw) : mo.applyNote);

        //标题
        mTvTitle.setTitleText(mo.title);

        // Courses with typeId 1 hide the class name and class row, show the edit button and always
        // show the cloud drive. Other courses show the class row, hide edit and show the cloud
        // drive only when the user is the teacher.
        if (mCourseDetailMo.typeId == 1) {
            tvClassName.setVisibility(View.GONE);
            mBtUpdate.setVisibility(View.VISIBLE);
            mTvPeopleNum.setText(getResources().getString(R.string.subscribe_count, mo.subscribeNumber));
            mRlClassPageView.setVisibility(View.GONE);
            showYunPanButton(true);
        } else {
            tvClassName.setVisibility(View.VISIBLE);
            tvClassName.setText(diffColorString(getString(R.string.classname), mo.className));
            mRlClassPageView.setVisibility(View.VISIBLE);
            mBtUpdate.setVisibility(View.GONE);
            if (mCourseDetailMo.teacherId == mUserMo.id) {
                showYunPanButton(true);
            } else {
                showYunPanButton(false);
            }
        }

        //学科
        if (mo.subjectId != 1L) {
            mTvSubject.setText(mo.subjectStr);
            subjectAndDateCenterView.setVisibility(View.VISIBLE);
            mTvSubject.setVisibility(View.VISIBLE);
        } else {
            subjectAndDateCenterView.setVisibility(View.GONE);
            mTvSubject.setVisibility(View.GONE);
        }

        // Status 1 hides both buttons and skips the button rules below.
        if (mCourseDetailMo != null && mCourseDetailMo.status == 1) {
            mBtIntoClassroom.setVisibility(View.GONE);
            mBtUpdate.setVisibility(View.GONE);
            return;
        }

        if (mCourseDetailMo.typeId == 1) {
            setNormalCourseButton(mo);
        } else {
            setClassCourseButton(mo);
        }
    }

    /**
     * Button rules for typeId 1. For the teacher, status 2 or 3 enables Enter and disables Edit
     * with the bottom area hidden. Status 4 hides the bottom area for anyone and offers replay
     * only when recordVideo has entries. Any other case shows the bottom area, with both buttons
     * enabled only for the teacher. So a student at status 2 falls through to the last case with
     * both disabled.
     */
    private void setNormalCourseButton(CourseDetailMo mo) {
        if (mo.courseStatus == 2 && mo.teacherId == mUserMo.id) {
            viewBottom.setVisibility(View.GONE);
            mBtIntoClassroom.setEnabled(true);
            mBtUpdate.setEnabled(false);
            mBtIntoClassroom.setText(getString(R.string.into_classroom));
            return;
        }

        //老师身份
        if (mo.courseStatus == 3 && mo.teacherId == mUserMo.id) {
            viewBottom.setVisibility(View.GONE);
            mBtIntoClassroom.setEnabled(true);
            mBtUpdate.setEnabled(false);
            mBtIntoClassroom.setText(getString(R.string.into_classroom));
            return;
        }

        if (mo.courseStatus == 4) {
            //隐藏预约按钮
            viewBottom.setVisibility(View.GONE);
            if (mo.recordVideo == null || mo.recordVideo.size() <= 0) {
                mBtIntoClassroom.setEnabled(false);
                mBtUpdate.setEnabled(false);
                mBtIntoClassroom.setText(R.string.course_detail_over);
                return;
            }
            mBtIntoClassroom.setEnabled(true);
            mBtUpdate.setEnabled(false);
            mBtIntoClassroom.setText(getString(R.string.play_back_live));
            return;
        }

        //显示预约按钮
        viewBottom.setVisibility(View.VISIBLE);
        if (mo.teacherId == mUserMo.id) {
            mBtIntoClassroom.setEnabled(true);
            mBtUpdate.setEnabled(true);
        } else {
            mBtIntoClassroom.setEnabled(false);
            mBtUpdate.setEnabled(false);
        }
        mBtIntoClassroom.setText(getString(R.string.into_classroom));
    }

    /**
     * Button rules for class courses. The teacher or class teacher gets Enter at status 2 or 3,
     * replay or the over text at status 4, and otherwise both buttons enabled with the bottom area
     * shown. Other users get the same status-4 handling and otherwise see both buttons disabled.
     */
    private void setClassCourseButton(CourseDetailMo mo) {
        //授课老师或班主任
        if (mUserMo.id == mo.classTeacherId || mUserMo.id == mo.teacherId) {
            if (mo.courseStatus == 2) {
                viewBottom.setVisibility(View.GONE);
                mBtIntoClassroom.setEnabled(true);
                mBtUpdate.setEnabled(false);
                mBtIntoClassroom.setText(getString(R.string.into_classroom));
                return;
            }

            if (mo.courseStatus == 3) {
                viewBottom.setVisibility(View.GONE);
                mBtIntoClassroom.setEnabled(true);
                mBtUpdate.setEnabled(false);
                mBtIntoClassroom.setText(getString(R.string.into_classroom));
                return;
            }

            if (mo.courseStatus == 4) {
                //隐藏预约按钮
                viewBottom.setVisibility(View.GONE);
                if (mo.recordVideo == null || mo.recordVideo.size() <= 0) {
                    mBtIntoClassroom.setEnabled(false);
                    mBtUpdate.setEnabled(false);
                    mBtIntoClassroom.setText(R.string.course_detail_over);
                    return;
                }
                mBtIntoClassroom.setEnabled(true);
                mBtUpdate.setEnabled(false);
                mBtIntoClassroom.setText(getString(R.string.play_back_live));
                return;
            }


            viewBottom.setVisibility(View.VISIBLE);
            mBtIntoClassroom.setEnabled(true);
            mBtUpdate.setEnabled(true);
            mBtIntoClassroom.setText(getString(R.string.into_classroom));

        } else {
            //隐藏预约按钮
            if (mo.courseStatus == 4) {
                viewBottom.setVisibility(View.GONE);
                if (mo.recordVideo == null || mo.recordVideo.size() <= 0) {
                    mBtIntoClassroom.setEnabled(false);
                    mBtUpdate.setEnabled(false);
                    mBtIntoClassroom.setText(R.string.course_detail_over);
                    return;
                }
                mBtIntoClassroom.setEnabled(true);
                mBtUpdate.setEnabled(false);
                mBtIntoClassroom.setText(getString(R.string.play_back_live));
                return;
            }

            //显示预约按钮
            viewBottom.setVisibility(View.VISIBLE);
            mBtIntoClassroom.setEnabled(false);
            mBtUpdate.setEnabled(false);
            mBtIntoClassroom.setText(getString(R.string.into_classroom));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the title on every start; updateUi later puts the course title into mTvTitle.
        titleBar.setTitle(getResources().getString(R.string.coursedetail));
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        hideContentLoading();
        int action = (int) objects[0];
        switch (action) {
            case COURSE_DETAIL:

                if (objects[1] instanceof CourseDetailMo) {
                    mCourseDetailMo = (CourseDetailMo) objects[1];
                    Log.e("courseDetail ", mCourseDetailMo.toString());
                    updateUi(mCourseDetailMo);
                }


                break;
            case JOIN_ROOM:
                if (!(objects[1] instanceof SubscribeStatusResponse)) {
                    return;
                }

                SubscribeStatusResponse subscribeStatusResponse = (SubscribeStatusResponse) objects[1];
                // Copies the reply's current status before checking success, so the redraw on
                // failure uses the new status.
                mCourseDetailMo.courseStatus = subscribeStatusResponse.data.currentStatus;
                if (subscribeStatusResponse.success && subscribeStatusResponse.data.resultFlg) {
                    // Code 7 makes the permission reply arrive in the case 7 branch below.
                    mPresenter.queryDurationPermission(7);
                } else {
                    ToastUtils.showShort(getString(R.string.currentStatusNotAllow));
                    updateUi(mCourseDetailMo);
                }

                break;
            //时长权限
            case 7:
                if (!(objects[1] instanceof DurationPermissionResp)) {
                    return;
                }

                DurationPermissionResp durationPermissionResp = (DurationPermissionResp) objects[1];
                // When the operation is not allowed, a warning dialog opens the BS_WEB page on
                // confirm. Icon and title are set after show, and the title only for a default
                // organization. Only an allowed reply goes on to joinRoom.
                if (!durationPermissionResp.data.allowOperation) {
                    WarnDialog warnDialog = new WarnDialog(this, durationPermissionResp.data.detail, getString(R.string.go_website), new WarnDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            CommonWebActivity.startWebActivity(CourseDetailActivity.this, Env.BS_WEB);
                        }
                    });
                    warnDialog.show();
                    if (durationPermissionResp.data.defaultOrganization) {
                        warnDialog.setIcon(R.drawable.ic_ls_expire_default);
                        warnDialog.setTitle(durationPermissionResp.data.title);
                    } else {
                        warnDialog.setIcon(R.drawable.ic_ls_information_default);
                    }
                } else {
                    joinRoom();
                }
                break;
            default:
        }
    }

    /**
     * Creates the share dialog once and attaches this activity as its item listener; later calls
     * only re-show it if it is hidden.
     */
    private void showShareDialog() {
        if (mDialog == null) {
            mDialog = new ShareDialog(this, R.style.Theme_Light_Dialog);
            mDialog.setOnItemClickListener(this);
            mDialog.show();
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Handles only RESULT_OK. The edit code reloads the course, and every other request code is
     * passed to the Umeng share API for its own callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPDATE_COURSE_REQUEST_CODE:
                    mPresenter.getCourseInfo(COURSE_DETAIL, mCourseId, false);
                    break;
                default:
                    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }


        }
    }

    @OnClick({R.id.bt_intoclassroom, R.id.bt_update,R.id.tv_people_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_people_num:
                if (mCourseDetailMo.typeId == 1) {
                    NumOfReservationActivity.startNumOfReservationActivity(this, mCourseDetailMo);
                } else {
                    StudentsOfClassActivity.startStudentsOfClassActivity(this, -1, mCourseDetailMo.classId,mCourseDetailMo.className);
                }

                break;
            case R.id.bt_intoclassroom:
                // The subscribe-status reply is handled under the JOIN_ROOM case in onSuccess.
                readyJoinRoom(JOIN_ROOM);


                break;
            case R.id.bt_update:
                // With UPDATE_COURSE_REQUEST_CODE, an OK result from editing reloads the course in
                // onActivityResult.
                OpenClassActivity.startOpenClassActivity(this, UPDATE_COURSE_REQUEST_CODE, mCourseDetailMo, 1, null, null);
                break;
            default:
        }
    }

    private void readyJoinRoom(int type) {
        // Recorded courses with status 4 go to the presenter's replay list; all others go through
        // the subscribe-status check that leads to joinRoom.
        if (mCourseDetailMo.isRecord == 1 && mCourseDetailMo.courseStatus == 4) {
            mPresenter.doLiveBackList(mCourseDetailMo);
            return;
        }
        // 验证课程 ,预约
        mPresenter.updateSubscribeStatus(type, mCourseDetailMo);
    }


    /**
     * Creates this screen's presenter with the activity as its view.
     */
    @Override
    protected CourseSchedulePresenter getPresenter() {
        return new CourseSchedulePresenter(this);
    }

    /**
     * Part of the presenter view interface; this screen does not show teacher course lists, so it
     * is left empty.
     */
    @Override
    public void setTeacherCourse(long teacherId, int page, OnSellNormalCourseResp onSellNormalCourseResp) {
    }


    /**
     * Also a view callback that needs no handling on this screen.
     */
    @Override
    public void noMore() {
    }

    /**
     * 加入房间
     */
    private void joinRoom() {
        // Records the visit with the user, course, type and current status before the live room is
        // set up.
        CommonUtil.recordClass(mUserMo.id, mCourseDetailMo.id, mCourseDetailMo.typeId, mCourseDetailMo.courseStatus);

        // Start and end times are both shifted by the app's del_time. Camera and mic default to
        // on, and the course's default file goes in as the PDF URL.
        ABCLiveUIHelp helpInit = ABCLiveUIHelp.init()
                .setUserID(String.valueOf(mUserMo.id))
                .setDefaultOpenCamera(true)
                .setEndTime(mCourseDetailMo.endTime - BaseApiApp.getInstance().del_time)
                .setStartTime(mCourseDetailMo.startTime - BaseApiApp.getInstance().del_time)
                .setDefaultOpenMic(true)
                .setUserName(mUserMo.nickName)
                .setUserAvatarUrl(mUserMo.avatarUrl)
                .setPdfUrl(mCourseDetailMo.defaultFileUrl);

        // For typeId 1, only the teacher opens the room (false, false). For class courses, a user
        // who is both teacher and class teacher gets (true, true), the teacher alone gets (false,
        // false) and the class teacher alone gets (false, true). Any other user opens nothing.
        if (mCourseDetailMo.typeId == 1) {
            if (mUserMo.id == mCourseDetailMo.teacherId) {
                CommonUtil.startLiveActivity(this, helpInit, mCourseDetailMo.getRoomMo(), false, false);
            }
        } else {
            //老师
            if (mUserMo.id == mCourseDetailMo.teacherId) {
                if (mUserMo.id == mCourseDetailMo.classTeacherId) {
                    CommonUtil.startLiveActivity(this, helpInit, mCourseDetailMo.getRoomMo(), true, true);
                } else {
                    CommonUtil.startLiveActivity(this, helpInit, mCourseDetailMo.getRoomMo(), false, false);
                }
                return;
            }
            //助教老师
            if (mUserMo.id == mCourseDetailMo.classTeacherId) {
                CommonUtil.startLiveActivity(this, helpInit, mCourseDetailMo.getRoomMo(), false, true);
                return;
            }
        }
    }

    /**
     * Stops with a toast when the chosen platform's app is not installed. Otherwise it shares a
     * web link only when the course has a shareUrl, with the title, fixed share text and the cover
     * image as thumbnail.
     */
    @Override
    public void onShareItemClick(SHARE_MEDIA item) {
        ABCDotUtil.onEvent("detai_share_click");
        if (!UMShareAPI.get(this).isInstall(this, item)) {
            ToastUtils.showShort(R.string.no_install);
            return;
        }

        if (mCourseDetailMo != null && !TextUtils.isEmpty(mCourseDetailMo.shareUrl)) {
            UMWeb web = new UMWeb(mCourseDetailMo.shareUrl);
            web.setTitle(mCourseDetailMo.title);
            web.setDescription(getString(R.string.share_content));
            UMImage umImage = new UMImage(this, mCourseDetailMo.coverImg);
            web.setThumb(umImage);

            new ShareAction(this).setPlatform(item).setCallback(this)
                    .withMedia(web).withText(getString(R.string.share_content)).share();

        }

    }

    /**
     * Opens the IM target picker with the course as a course-type share, once the course has
     * loaded.
     */
    @Override
    public void onShareImChat() {
        if (mCourseDetailMo != null) {
            ShareTargetSelectActivity.startShareTargetSelectActivity(this, ShareTargetSelectActivity.TYPE_COURSE, mCourseDetailMo);
        }
    }

    /**
     * The Umeng start, result, error and cancel callbacks pair this loader with a hideLoading
     * call.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showLoading();
    }


    @Override
    public void onResult(SHARE_MEDIA share_media) {
        hideLoading();
        ToastUtils.showShort(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        hideLoading();
        // The error toast is posted through runOnUiThread, unlike the result and cancel toasts.
        runOnUiThread(() -> ToastUtils.showShort(R.string.share_error));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        hideLoading();
        ToastUtils.showShort(R.string.share_cancel);
    }

    /**
     * Colours head with b2 and message with b3 in one string. For head "Type: " and message
     * "Live", characters 0-6 get b2 and 6-10 get b3.
     */
    private SpannableString diffColorString(String head, String message) {
        String name = head + message;
        SpannableString styledText = new SpannableString(name);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b2)), 0, head.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b3)), head.length(),
                name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;
    }

    /**
     * Looks up the course's group conversation only while the IM client is connected. A found
     * conversation is stored and shows the chat icon. A null result builds a CourseGroupMo from
     * the course's group fields and creates the conversation, and an error hides the icon.
     */
    private void getConversion(CourseDetailMo course) {
        if (ABCIMClient.getInstance().getConnectState() != ABCConnectState.STATE_CONNECTED) {
            return;
        }

        ABCIMClient.getInstance().getConversation(ConversationType.GROUP, String.valueOf(course.imGroupId), new ABCResultCallback<ABCConversation>() {
            @Override
            public void onSuccess(ABCConversation abcConversation) {
                LogUtils.i("pq", "课程会话:" + abcConversation);
                if (abcConversation != null) {
                    CourseDetailActivity.this.abcConversation = abcConversation;
                    mIvGoGroup.setVisibility(View.VISIBLE);
                } else {
                    CourseGroupMo imGroup = new CourseGroupMo();
                    imGroup.id = course.imGroupId;
                    imGroup.title = course.imGroupName;
                    imGroup.avatarUrl = course.imGroupAvatarUrl;
                    doCreateConversation(imGroup);
                }
            }

            @Override
            public void onError(ABCErrorCode abcErrorCode) {
                mIvGoGroup.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds a group conversation from imGroup, stamped with the current time, and creates or
     * updates it while connected. Success stores it and shows the chat icon, and failure hides the
     * icon.
     */
    private void doCreateConversation(CourseGroupMo imGroup) {
        if (ABCIMClient.getInstance().getConnectState() != ABCConnectState.STATE_CONNECTED) {
            return;
        }
        ABCConversation conversation = new ABCConversation();
        conversation.setConversationId(String.valueOf(imGroup.id));
        conversation.setConversationTitle(imGroup.title);
        conversation.setTime(System.currentTimeMillis());
        conversation.setPortraitUrl(imGroup.avatarUrl);
        conversation.setConversationType(ConversationType.GROUP);

        ABCIMClient.getInstance().createOrUpdateConversation(conversation, new ABCResultCallback<ABCConversation>() {
            @Override
            public void onSuccess(ABCConversation abcConversation) {
                CourseDetailActivity.this.abcConversation = abcConversation;
                mIvGoGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ABCErrorCode abcErrorCode) {
                mIvGoGroup.setVisibility(View.GONE);
            }
        });
    }


}
