/*
 * Lets a teacher fill in and submit a new course, or edit an existing one, through two parallel
 * forms: a live tab and a record tab. Each tab keeps its own name, cover, subject, description,
 * price, labels, courseware and password flag in separate fields, and one random password is
 * shared by both. onCreate reads the mode, binds the views and runs initView, initData and
 * initListener in that order. initData restores a saved draft in create mode and asks the
 * presenter for subjects, live methods, classes, a cover image, chat groups and organisations; the
 * answers arrive in onSuccess and setDefaultImageUrl. The title bar's right button runs doCreate:
 * the live tab goes to the presenter and then to an IM group step before finishing, while the
 * record tab opens a drawing or section-creation screen. Leaving a changed create form offers to
 * save both tabs as JSON drafts in shared preferences, which loadCacheData reads back on the next
 * visit.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.agency.baseapi.mo.AgencyMo;
import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseapi.mo.MethodMo;
import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.mo.WeikeCacheMo;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.AgencyResponse;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseapi.resp.im.CourseGroupListResp;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.openclass.IOpenClassView;
import com.abc.agency.baseui.presenter.openclass.OpenClassPresenter;
import com.abc.agency.baseui.resp.CreateCourseResp;
import com.abc.agency.baseui.resp.StartClassMethodResp;
import com.abc.agency.baseui.resp.TabClassResp;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.BaseTakePhotoActivity;
import com.abc.agency.baseui.ui.activity.CourseDetailActivity;
import com.abc.agency.baseui.ui.activity.SubjectListActivity;
import com.abc.agency.baseui.ui.activity.user.GroupSettingActivity;
import com.abc.agency.baseui.ui.activity.user.PickCoursewareActivity;
import com.abc.agency.baseui.ui.activity.weke.WekeSectionCreateActivity;
import com.abc.agency.baseui.ui.wb.WeikeActivity;
import com.abc.agency.baseui.ui.widget.AddCustomLabelView;
import com.abc.agency.baseui.ui.widget.ArrowItemView;
import com.abc.agency.baseui.ui.widget.SetPriceDialog;
import com.abc.agency.baseui.utils.CommonUtil;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.mo.ABCConnectState;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.open.api.model.RoomMo;
import com.norletia.sdk.utils.PaperType;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.liveaa.livemeeting.sdk.util.ABCUtils;
import com.suke.widget.SwitchButton;
import com.tencent.bugly.crashreport.CrashReport;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.norletia.common.util.util.KeyboardUtils;
import org.norletia.common.util.util.SizeUtils;
import org.norletia.common.util.util.TimeUtils;

/**
 * 开课(可创建直播课和录制课)
 */

public class OpenClassActivity extends BaseTakePhotoActivity implements IOpenClassView {

    private static final int COURSE_NAME_COUNT = 20;
    private static final String TAG = "OpenClassActivity";

    /**
     * Page modes: create shows the type selector and can restore a draft; update hides the type
     * selector and fills the live form from the CourseDetailMo passed in the intent.
     */
    private static final int MODE_CREATE_COURSE = 0;
    private static final int MODE_UPDATE_COURSE = 1;

    /**
     * Intent extra keys written by startOpenClassActivity and read back in initView and initData.
     */
    private static final String COURSE_CREATE_TYPE = "course_create_type";

    private static final String COURSE_DETAIL_MO = "course_detail_mo";

    private static final String PAGE_MODE = "page_mode";

    /**
     * Static, so the mode outlives any one screen. startOpenClassActivity sets it only for a
     * MainActivity caller (create) or a CourseDetailActivity caller (update). Any other caller
     * gets whatever mode the last launch left. The mode also travels in the intent, so a screen
     * restored after its process was killed keeps it.
     */
    private static int pageMode = MODE_CREATE_COURSE;

    /**
     * Row hint shown while a tab's password switch is off; RANDOM_PASSWORD_HINT followed by mPwd
     * replaces it while the switch is on.
     */
    private static final String PASSWORD_HINT = "需要输入密码才能听课";

    /**
     * Suffixes appended to the user's nickname to build default course names: LIVE_SUFFIX and
     * INTERACT_SUFFIX for live forms 0 and 1, RECORD_SUFFIX and TUWEN_SUFFIX for record forms 0
     * and 1.
     */
    private static final String LIVE_SUFFIX = "直播课";
    private static final String RECORD_SUFFIX = "画板微课";
    private static final String TUWEN_SUFFIX = "图文微课";

    private static final String INTERACT_SUFFIX = "互动课";

    private static final String RANDOM_PASSWORD_HINT = "需要输入密码才能听课，随机密码: ";

    /**
     * Request codes for child screens. The subject, description and courseware codes are shared by
     * both tabs, so onActivityResult decides the target from mClassType at the moment the result
     * returns.
     */
    public static final int DESCRIPTION_REQUEST_CODE = 19;

    public static final int SUBJECT_REQUEST_CODE = 18;

    public static final int COURSEWARE_REQ_CODE = 20;

    public static final int GROUP_REQ_CODE = 21;

    /**
     * Extra keys for courseware handed in by the caller; initData reads them only when the course
     * type is 1 in create mode.
     */
    private static final String COURSE_PDF_URL = "course_pdf_url";

    private static final String COURSE_PDF_NAME = "course_pdf_name";

    /**
     * Dirty flags, one per tab. The text, label, price, picker and photo handlers set them, and
     * setCacheFinish shows a save or discard dialog when either flag is true.
     */
    private boolean isChanged;
    private boolean isRecordChange;

    private List<AgencyMo> mAgencyMos;

    /**
     * Created and cleared when the organisation list arrives; nothing else in this screen adds to
     * it.
     */
    private ArrayList<Object> mAgreeAgencyIdList;

    //选中的机构
    private AgencyMo mSelectAgencyMo = null;

    /**
     * Both the page mode and the course (null when creating) travel in the intent. The result
     * comes back to the caller under requestCode with RESULT_OK after a successful create or
     * update.
     */
    public static void startOpenClassActivity(Activity activity, int requestCode, CourseDetailMo courseDetailMo, int courseType, String coursewareUrl, String coursewareName) {
        if (activity instanceof MainActivity) {
            pageMode = MODE_CREATE_COURSE;
        } else if (activity instanceof CourseDetailActivity) {
            pageMode = MODE_UPDATE_COURSE;
        }
        Intent intent = new Intent(activity, OpenClassActivity.class);
        intent.putExtra(COURSE_DETAIL_MO, courseDetailMo);
        intent.putExtra(PAGE_MODE, pageMode);
        intent.putExtra(COURSE_CREATE_TYPE, courseType);
        intent.putExtra(COURSE_PDF_URL, coursewareUrl);
        intent.putExtra(COURSE_PDF_NAME, coursewareName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Subject list type passed to SelectListActivity when the live tab picks a subject.
     */
    public static final int SUBJECT_TYPE = 1;
    /**
     * A value of 1 in create mode means the courseware came from the caller; in that case the
     * saved draft is not loaded.
     */
    private int mCourseType = 0;

    // 六位随机密码
    private int mPwd = 100000 + new SecureRandom().nextInt(900000);

    /**
     * The live method to submit. Its id stays 0 until a form button or the method list sets it;
     * form 0 maps to id 1 and form 1 to id 2, which doCreate relies on as a fallback.
     */
    MethodMo mMethodMo = new MethodMo();
    /**
     * Cover of each tab, either a remote URL from setDefaultImageUrl or a local path from
     * onTakeResultData. Each must be non-empty for the tab's create check to pass.
     */
    private String mBgPath = "";
    private String mRecordBgPath = "";

    private String mDec = "";
    private String mRecordDesc = "";

    private SubjectMo mSubjectMo = null;
    private SubjectMo mRecordSubjectMo = null;

    /**
     * localImageFlag is sent with createCourse and updateCourse to mark mBgPath as a local file
     * rather than a URL.
     */
    private boolean recordLocalFlag = false;
    private boolean localImageFlag = false;

    /**
     * Start date shown first by the date picker; it is updated whenever a start time is chosen or
     * loaded from an existing course.
     */
    Calendar mDate = Calendar.getInstance();

    /**
     * Set only when the user picks a photo for that tab. The draft stores the cover path only when
     * this flag is true and stores an empty string otherwise.
     */
    private boolean isImgChanged;

    private boolean isRecordImgChanged;

    /**
     * Prices in yuan; 0 is shown as free by setDefaultPrice.
     */
    private double coursePrice = 0;
    private double mRecordCoursePrice = 0;

    /**
     * Password state of each tab. The switch listeners flip these flags on every change instead of
     * copying isChecked.
     */
    private boolean mEncypted;
    private boolean mRecordEncypted;

    /**
     * Draft of the live form decoded from shared preferences. It stays null in update mode or when
     * no draft exists, and cacheDetailMo reuses it so the saved object keeps any fields this
     * screen does not write.
     */
    private CourseDetailMo mCacheMo;

    /**
     * ButterKnife fills these in onCreate. Unprefixed views belong to the live tab, and views
     * named record or mRecord belong to the record tab.
     */
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.et_course_name)
    EditText etCourseName;
    @BindView(R.id.arrow_course_time)
    ArrowItemView arrowCourseTime;
    @BindView(R.id.arrow_course_start_time)
    ArrowItemView arrowCourseStartTime;
    @BindView(R.id.arrow_course_subject)
    ArrowItemView arrowCourseSubject;
    @BindView(R.id.arrow_course_description)
    ArrowItemView arrowCourseDescription;
    @BindView(R.id.arrow_encypt)
    ArrowItemView arrowEncypted;
    @BindView(R.id.arrow_course_record)
    ArrowItemView arrowCourseRecord;
    @BindView(R.id.arrow_course_set_price)
    ArrowItemView arrowSetPrice;
    @BindView(R.id.ll_Option)
    LinearLayout mLLOptionLayout;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.ll_course_label)
    AddCustomLabelView mLlCourseLabel;
    @BindView(R.id.arrow_group)
    ArrowItemView arrowGroup;
    @BindView(R.id.arrow_courseware)
    ArrowItemView arrowCourseWare;
    @BindView(R.id.live_class)
    Button mLiveClassBtn;
    @BindView(R.id.record_class)
    Button mRecordClassBtn;
    @BindView(R.id.record_iv_cover)
    ImageView mRecordIvCover;
    @BindView(R.id.record_et_course_name)
    EditText mRecordEtCourseName;
    @BindView(R.id.record_arrow_course_subject)
    ArrowItemView mRecordArrowCourseSubject;
    @BindView(R.id.record_arrow_course_description)
    ArrowItemView mRecordArrowCourseDescription;
    @BindView(R.id.record_arrow_course_set_price)
    ArrowItemView mRecordArrowCourseSetPrice;
    @BindView(R.id.record_ll_Option)
    LinearLayout mRecordLLOption;
    @BindView(R.id.record_more_tv)
    TextView mRecordMoreTv;
    @BindView(R.id.record_ll_course_label)
    AddCustomLabelView mRecordLlCourseLabel;
    @BindView(R.id.record_arrow_courseware)
    ArrowItemView mRecordArrowCourseWare;
    @BindView(R.id.record_arrow_encypt)
    ArrowItemView mRecordArrowEncypted;
    @BindView(R.id.tab_live)
    LinearLayout mTabLive;
    @BindView(R.id.tab_drawing)
    LinearLayout mTabDrawing;
    @BindView(R.id.live_tab_list)
    RelativeLayout mLiveTabList;
    @BindView(R.id.record_tab_list)
    RelativeLayout mRecordTabList;
    @BindView(R.id.live_small_class)
    RelativeLayout mSmallClassLL;
    @BindView(R.id.live_big_class)
    RelativeLayout mBigClassLL;
    @BindView(R.id.micro_drawing)
    RelativeLayout mMicroDrawing;
    @BindView(R.id.micro_tuwen)
    RelativeLayout mTuwen;
    @BindView(R.id.classes_type)
    LinearLayout mClassTypeView;
    @BindView(R.id.org_name)
    TextView mOrgNameTv;

    private SwitchButton mArrowEncyptedBtn;
    private SwitchButton mVideoRecord;
    private SwitchButton mRecordEncyptedBtn;
    /**
     * Duration labels from the course_time_array resource. Index i stands for (i + 1) × 15
     * minutes, so index 2 is 45 minutes; mCourseTimeIndex is the selected entry.
     */
    private ArrayList<String> mCourseTimeList;
    private int mCourseTimeIndex;
    private ArrayList<CourseGroupMo> mCourseGroupData;
    /**
     * -1 means no group is chosen. A positive id comes from the course being edited, the group
     * picker or the first listed group, and createOrUpdateSuccess opens an IM conversation for it.
     */
    private long mGroupId = -1;
    private String mGroupName;
    private String mCreateGroupName;
    private int mRecordGradeId = -1;
    private String mRecordGrade;
    private String mGrade;
    /**
     * Group id from a successful create response. It is used only when mGroupId is not positive.
     */
    private long mCreateGroupId;

    private OpenClassPresenter mPresenter;
    /**
     * Id returned by createCourse. It stays -1 in update mode, so finishAndShare then opens no
     * detail screen.
     */
    private int mCourseId =-1;
    /**
     * 0 shows the live tab and 1 the record tab. This value routes doCreate, onActivityResult,
     * onTakeResultData and switchClassForm.
     */
    private int mClassType;
    private int mClassForm;
    /**
     * 1 when the live record switch is on and 2 when it is off; doCreate sets it just before
     * submitting.
     */
    private int mRecordMode;
    private String mCourseWareUrl;
    private String mCourseWareName;
    private String mRecordCourseWareUrl;
    private String mRecordCourseWareName;
    private CourseDetailMo mCourseDetailMo;
    /**
     * The class sent with updateCourse. In update mode it is the entry matching the course's
     * classId; otherwise it is the first class in the list.
     */
    private ClassMo mClassMo;
    private List<ClassMo> mClassData;
    private boolean mMoreExpand;
    private boolean mRecordMoreExpand;
    private WeikeCacheMo mWeikeCacheMo;

    private int mRoomId;
    private long mStartTime;
    private long mEndTime;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageMode = getIntent().getIntExtra(PAGE_MODE, pageMode);
        setCrop(16, 9);
        setContentView(R.layout.activity_openclass);
        CrashReport.setUserSceneTag(OpenClassActivity.this, 62972);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected BasePresenter getPresenter() {
        mPresenter = new OpenClassPresenter(this);
        return mPresenter;
    }

    private void initView() {
        // In update mode every live field is taken from the passed course, and mClassForm maps
        // liveTypeId 1 to form 0 and any other id to form 1. The default names set below come
        // before initData, so a draft or course title later replaces them.
        arrowCourseDescription.setDriverVisibility(View.GONE);
        if (pageMode == MODE_CREATE_COURSE) {
            setTitle(R.string.create_class);
            setRightText(getResources().getString(R.string.create), v -> doCreate(), R.color.abc_dati_teacher_blue);
        } else if (pageMode == MODE_UPDATE_COURSE) {
            setTitle(R.string.updateClass_title);
            setRightText(getResources().getString(R.string.update), v -> doCreate(), R.color.abc_dati_teacher_blue);
            mCourseDetailMo = getIntent().getParcelableExtra(COURSE_DETAIL_MO);
            coursePrice = mCourseDetailMo.price;
            mEncypted = mCourseDetailMo.hasPassword;
            if (!TextUtils.isEmpty(mCourseDetailMo.password)) {
                mPwd = Integer.parseInt(mCourseDetailMo.password);
            }
            mGroupId = mCourseDetailMo.imGroupId;
            mGroupName = mCourseDetailMo.imGroupName;
            mCourseWareUrl = mCourseDetailMo.defaultFileUrl;
            mCourseWareName = mCourseDetailMo.defaultFileName;
            mClassType = 0;
            mClassForm = mCourseDetailMo.liveTypeId == 1 ? 0 : 1;
        }
        setRightEnabled(true);
        arrowCourseRecord.showSwitchBtn();
        mVideoRecord = arrowCourseRecord.getSwitchBtn();
        mVideoRecord.setChecked(false);
        arrowEncypted.showSwitchBtn();
        mArrowEncyptedBtn = arrowEncypted.getSwitchBtn();
        mArrowEncyptedBtn.setChecked(false);
        arrowEncypted.setTvContent2(PASSWORD_HINT);
        // The hint switches to RANDOM_PASSWORD_HINT plus mPwd when the flag turns on; for example,
        // 123456 shows after that prefix.
        mArrowEncyptedBtn.setOnCheckedChangeListener((view, isChecked) -> {
            isChanged = true;
            mEncypted = !mEncypted;
            if (mEncypted) {
                arrowEncypted.setTvContent2(RANDOM_PASSWORD_HINT + mPwd);
            } else {
                arrowEncypted.setTvContent2(PASSWORD_HINT);
            }
        });
        etCourseName.setHorizontallyScrolling(true);
        etCourseName.setMinHeight(SizeUtils.dp2px(40));
        updateEtCourseName(LIVE_SUFFIX);
        mRecordArrowEncypted.showSwitchBtn();
        mRecordArrowEncypted.setTvContent2(PASSWORD_HINT);
        mRecordEncyptedBtn = mRecordArrowEncypted.getSwitchBtn();
        mRecordEncyptedBtn.setOnCheckedChangeListener((view, isChecked) -> {
            isRecordChange = true;
            mRecordEncypted = !mRecordEncypted;
            if (mRecordEncypted) {
                mRecordArrowEncypted.setTvContent2(RANDOM_PASSWORD_HINT + mPwd);
            } else {
                mRecordArrowEncypted.setTvContent2(PASSWORD_HINT);
            }
        });
        mRecordEtCourseName.setHorizontallyScrolling(true);
        mRecordEtCourseName.setMinHeight(SizeUtils.dp2px(40));
        updateRecordEtCourseName(RECORD_SUFFIX);
    }

    private void updateEtCourseName(String name) {
        // Sets the text to nickname + "的" + suffix; for a nickname A and LIVE_SUFFIX the result is
        // "A的" + LIVE_SUFFIX. When no user or nickname is stored, the field keeps its current
        // text.
        UserMo userMo = SharePreferencesUtil.getInstance(this).getUserMo();
        if (userMo != null && userMo.nickName != null) {
            etCourseName.setText(userMo.nickName + "的" + name);
        }
    }

    /**
     * Same rule as updateEtCourseName, applied to the record tab's name field.
     */
    private void updateRecordEtCourseName(String name) {
        UserMo userMo = SharePreferencesUtil.getInstance(this).getUserMo();
        if (userMo != null && userMo.nickName != null) {
            mRecordEtCourseName.setText(userMo.nickName + "的" + name);
        }
    }

    //初始化时间
    private void initTime() {
        // Rounds the default start forward. Any minute above 0 adds 15 minutes, so 10:07 becomes
        // 10:22, while 10:00 stays as it is.
        Calendar ca = Calendar.getInstance();
        if (ca.get(Calendar.MINUTE) > 0) {
            ca.add(Calendar.MINUTE, 15);
        }
        // A create-mode draft restores its own start and end. The duration index is recovered as
        // (end − start) / 900000 − 1; a 60-minute draft gives 3600000 / 900000 − 1 = 3. mDate
        // keeps its construction time in this branch.
        if (mCacheMo != null && pageMode == MODE_CREATE_COURSE) {
            mStartTime = mCacheMo.startTime;
            mEndTime = mCacheMo.endTime;
            arrowCourseStartTime.setTvContent(CommonUtil.formatDate(mStartTime), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
            mCourseTimeIndex = (int) ((mEndTime - mStartTime) / (15 * 60 * 1000) - 1);
            arrowCourseTime.setTvContent(mCourseTimeList.get(mCourseTimeIndex), Gravity.END | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        } else {
            // Without a draft, the end is start + (index + 1) × 15 minutes. With the default index
            // 2, a 10:22 start ends at 11:07.
            mStartTime = ca.getTimeInMillis();
            mDate.setTime(TimeUtils.millis2Date(mStartTime));
            arrowCourseStartTime.setTvContent(CommonUtil.formatDate(mStartTime), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
            String timeString = mCourseTimeList.get(mCourseTimeIndex);
            mEndTime = mStartTime + (mCourseTimeIndex + 1) * 15 * 60 * 1000;
            arrowCourseTime.setTvContent(timeString, Gravity.END | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        }
    }

    private void initCourseTime() {
        // Must run before initTime and updateCourseInfo, which both read this list. The default
        // index 2 selects 45 minutes.
        String[] times = getResources().getStringArray(R.array.course_time_array);
        mCourseTimeList = new ArrayList(Arrays.asList(times));
        mCourseTimeIndex = 2;
    }

    private void initData() {
        // Gson must exist before loadCacheData decodes the drafts. loadCacheData does nothing
        // outside create mode, so in update mode the else branch only clears nothing.
        mGson = new Gson();
        mCourseType = getIntent().getIntExtra(COURSE_CREATE_TYPE, 0);

        if (pageMode == MODE_UPDATE_COURSE) {
            mClassTypeView.setVisibility(View.GONE);
        }

        if (mCourseType == 1 && pageMode == MODE_CREATE_COURSE) {

            mCourseWareUrl = getIntent().getStringExtra(COURSE_PDF_URL);
            mCourseWareName = getIntent().getStringExtra(COURSE_PDF_NAME);
            if (mCourseWareUrl != null && mCourseWareName != null) {
                arrowCourseWare.setTvContent(mCourseWareName);
            }

        }else {
            //获取缓存
            loadCacheData();
        }

        // Time and price rows are set after the draft is loaded so they show the restored values.
        initCourseTime();
        initTime();
        setDefaultPrice();

        //获取科目信息
        mPresenter.getSubjectCategory();
        //获取直播类型
        mPresenter.getLiveType();
        mPresenter.getClassByTeacherId();

        mPresenter.getRandomImageUrl();

        //获取群聊
        mPresenter.listMyGroups();
        mPresenter.orgListByUser();

        // This call always switches to the live tab, even after a draft restored the record tab,
        // and marks the current form in both tabs.
        initClassType(mClassForm);
        setRightEnabled(true);

        if (pageMode == MODE_UPDATE_COURSE) {
            // Runs after initCourseTime because it indexes mCourseTimeList.
            updateCourseInfo();
        }
    }

    /**
     * 初始化课程分类
     */
    private void initClassType(int classForm) {
        // Shows the live tab, then marks form 0 as big class plus drawing, or any other form as
        // small class plus image-text, in both tabs at once.
        switchClassType(0);
        mClassForm = classForm;
        if (mClassForm == 0) {
            mBigClassLL.setSelected(true);
            mSmallClassLL.setSelected(false);
            mMicroDrawing.setSelected(true);
            mTuwen.setSelected(false);
        } else {
            mBigClassLL.setSelected(false);
            mSmallClassLL.setSelected(true);

            mMicroDrawing.setSelected(false);
            mTuwen.setSelected(true);
        }
    }

    /**
     * 初始化课程分类
     */
    private void initClassType(int classType, int classForm) {
        // Same marking as the one-argument version, but it shows the tab given by classType;
        // loadCacheData uses it to restore a draft's tab.
        switchClassType(classType);
        mClassForm = classForm;
        if (mClassForm == 0) {
            mBigClassLL.setSelected(true);
            mSmallClassLL.setSelected(false);
            mMicroDrawing.setSelected(true);
            mTuwen.setSelected(false);
        } else {
            mBigClassLL.setSelected(false);
            mSmallClassLL.setSelected(true);
            mMicroDrawing.setSelected(false);
            mTuwen.setSelected(true);
        }
    }

    /**
     * 课程分类选择
     */
    private void switchClassForm(int classForm) {
        // mClassForm is the live tab's form. In the live tab, form 0 is method id 1 with
        // LIVE_SUFFIX and form 1 is id 2 with INTERACT_SUFFIX. In the record tab, form 0 shows the
        // courseware row and form 1 hides it; only the selection records that choice. Each choice
        // resets the course name to the default, replacing typed text.
        if (mClassType == 0) {
            mClassForm = classForm;
            switch (classForm) {
                case 0:
                    mMethodMo = new MethodMo();
                    mMethodMo.id = 1;
                    mMethodMo.liveTitle = LIVE_SUFFIX;
                    mBigClassLL.setSelected(true);
                    mSmallClassLL.setSelected(false);
                    updateEtCourseName(LIVE_SUFFIX);
                    break;
                case 1:
                    mMethodMo = new MethodMo();
                    mMethodMo.id = 2;
                    mMethodMo.liveTitle = INTERACT_SUFFIX;
                    mBigClassLL.setSelected(false);
                    mSmallClassLL.setSelected(true);
                    updateEtCourseName(INTERACT_SUFFIX);
                    break;
                default:
                    break;
            }
        } else {
            switch (classForm) {
                case 0:
                    mMicroDrawing.setSelected(true);
                    mTuwen.setSelected(false);

                    mRecordArrowCourseWare.setVisibility(View.VISIBLE);

                    updateRecordEtCourseName(RECORD_SUFFIX);
                    break;
                case 1:
                    mMicroDrawing.setSelected(false);
                    mTuwen.setSelected(true);

                    mRecordArrowCourseWare.setVisibility(View.GONE);
                    updateRecordEtCourseName(TUWEN_SUFFIX);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 课程方式选择
     */
    private void switchClassType(int classType) {
        // Besides storing the type, this toggles the two tab buttons' selection and text colour
        // and shows one tab header and one panel while hiding the other pair.
        mClassType = classType;
        switch (classType) {
            case 0:
                mLiveClassBtn.setSelected(true);
                mLiveClassBtn.setTextColor(getResources().getColor(R.color.white));
                mRecordClassBtn.setSelected(false);
                mRecordClassBtn.setTextColor(getResources().getColor(R.color.abc_new_g4));

                mTabLive.setVisibility(View.VISIBLE);
                mTabDrawing.setVisibility(View.GONE);

                mLiveTabList.setVisibility(View.VISIBLE);
                mRecordTabList.setVisibility(View.GONE);

                break;
            case 1:
                mLiveClassBtn.setSelected(false);
                mLiveClassBtn.setTextColor(getResources().getColor(R.color.abc_new_g4));
                mRecordClassBtn.setSelected(true);
                mRecordClassBtn.setTextColor(getResources().getColor(R.color.white));

                mTabLive.setVisibility(View.GONE);
                mTabDrawing.setVisibility(View.VISIBLE);

                mLiveTabList.setVisibility(View.GONE);
                mRecordTabList.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * 获取缓存数据
     */
    private void loadCacheData() {
        // Only create mode restores drafts. The live draft fills name, description, price,
        // password flag, courseware, tab, form, labels and the record switch. Its stored password
        // value is not read back, so the hint shows this session's mPwd.
        String cacheJson = SharePreferencesUtil.getInstance(this).getCourseDetailMo();

        if (!TextUtils.isEmpty(cacheJson) && pageMode == MODE_CREATE_COURSE) {
            mCacheMo = mGson.fromJson(cacheJson, CourseDetailMo.class);
            if (!TextUtils.isEmpty(mCacheMo.title)) {
                etCourseName.setText(mCacheMo.title);
            }
            if (!TextUtils.isEmpty(mCacheMo.description)) {
                mDec = mCacheMo.description;
            }

            coursePrice = mCacheMo.price;
            mEncypted = TextUtils.isEmpty(mCacheMo.password) ? false : true;
            mCourseWareUrl = TextUtils.isEmpty(mCacheMo.defaultFileUrl) ? null : mCacheMo.defaultFileUrl;
            mCourseWareName = TextUtils.isEmpty(mCacheMo.defaultFileName) ? null : mCacheMo.defaultFileName;

            mClassType = mCacheMo.classType == 1 ? 1 : 0;
            mClassForm = mCacheMo.classForm == 1 ? 1 : 0;

            for (int i = 0; i < mCacheMo.labelBOList.size(); i++) {
                mLlCourseLabel.addLabelText(mCacheMo.labelBOList.get(i).content);
            }
            mVideoRecord.setChecked(mCacheMo.isRecord == 1 ? true : false);

            // mGroupName is still null at this point, so the group row starts empty until the
            // group list arrives.
            arrowGroup.setTvContent(mGroupName == null ? "" : mGroupName);
            // A missing courseware name shows the fixed default label instead.
            arrowCourseWare.setTvContent(TextUtils.isEmpty(mCourseWareName) ? "默认白板" : mCourseWareName);
            mArrowEncyptedBtn.setChecked(mEncypted);
            if (mEncypted) {
                arrowEncypted.setTvContent2(RANDOM_PASSWORD_HINT + mPwd);
            } else {
                arrowEncypted.setTvContent2(PASSWORD_HINT);
            }

            initClassType(mClassType, mClassForm);
        }

        // The record tab's draft is kept under a separate preference, and its isEncypted value 1
        // means the password is on.
        String cacheWeikeJson = SharePreferencesUtil.getInstance(this).getWeikeDetailMo();

        if (!TextUtils.isEmpty(cacheWeikeJson) && pageMode == MODE_CREATE_COURSE) {
            mWeikeCacheMo = mGson.fromJson(cacheWeikeJson, WeikeCacheMo.class);
            if (!TextUtils.isEmpty(mWeikeCacheMo.title)) {
                mRecordEtCourseName.setText(mWeikeCacheMo.title);
            }
            if (!TextUtils.isEmpty(mWeikeCacheMo.description)) {
                mRecordDesc = mWeikeCacheMo.description;
            }

            mRecordCoursePrice = mWeikeCacheMo.price;
            mRecordEncypted = mWeikeCacheMo.isEncypted == 1 ? true : false;
            mRecordCourseWareUrl = TextUtils.isEmpty(mWeikeCacheMo.coursewareUrl) ? null : mWeikeCacheMo.coursewareUrl;
            mRecordCourseWareName = TextUtils.isEmpty(mWeikeCacheMo.coursewareName) ? null : mWeikeCacheMo.coursewareName;


            for (int i = 0; i < mWeikeCacheMo.labelBOList.size(); i++) {
                mRecordLlCourseLabel.addLabelText(mWeikeCacheMo.labelBOList.get(i).content);
            }

            mRecordArrowCourseWare.setTvContent(!TextUtils.isEmpty(mRecordCourseWareName) ? mRecordCourseWareName : "默认白板");
            mRecordEncyptedBtn.setChecked(mRecordEncypted);
            if (mRecordEncypted) {
                mRecordArrowEncypted.setTvContent2(RANDOM_PASSWORD_HINT + mPwd);
            } else {
                mRecordArrowEncypted.setTvContent2(PASSWORD_HINT);
            }

        }
    }

    private void updateCourseInfo() {
        // Fills the live form from the course being edited. The record switch is shown but locked,
        // and tapping its row only shows a toast.
        etCourseName.setText(mCourseDetailMo.title);
        mDec = mCourseDetailMo.description;
        if (mCourseDetailMo.labelBOList != null && mCourseDetailMo.labelBOList.size() > 0){
            for (int i = 0; i < mCourseDetailMo.labelBOList.size(); i++) {
                mLlCourseLabel.addLabelText(mCourseDetailMo.labelBOList.get(i).content);
            }
        }
        if (mCourseDetailMo.isRecord == 1) {
            mVideoRecord.setChecked(true);
        } else {
            mVideoRecord.setChecked(false);
        }
        mVideoRecord.setEnabled(false);
        arrowCourseRecord.setOnClickListener(v -> ToastUtils.showShort(R.string.record_cannot_change));

        mStartTime = mCourseDetailMo.startTime;
        mDate.setTime(TimeUtils.millis2Date(mStartTime));
        arrowCourseStartTime.setTvContent(CommonUtil.formatDate(mStartTime), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        mEndTime = mCourseDetailMo.endTime;
        // Duration index as in initTime; a 90-minute course gives 5400000 / 900000 − 1 = 5.
        mCourseTimeIndex = (int) ((mEndTime - mStartTime) / (15 * 60 * 1000) - 1);
        String courseTime = mCourseTimeList.get(mCourseTimeIndex);
        arrowCourseTime.setTvContent(courseTime, Gravity.END | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));


        arrowGroup.setTvContent(mGroupName == null ? "" : mGroupName);
        arrowCourseWare.setTvContent(TextUtils.isEmpty(mCourseWareName) ? "默认白板" : mCourseWareName);
        mArrowEncyptedBtn.setChecked(mEncypted);
        if (mEncypted) {
            arrowEncypted.setTvContent2(RANDOM_PASSWORD_HINT + mPwd);
        } else {
            arrowEncypted.setTvContent2(PASSWORD_HINT);
        }
    }

    private void initListener() {
        // The title bar back arrow goes through the same save or discard prompt as the hardware
        // back key.
        titleBar.setLeftBack(v -> setCacheFinish());
        etCourseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                isChanged = true;
                setCommitClickable(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        mVideoRecord.setOnCheckedChangeListener((view, isChecked) -> isChanged = true);
        mLlCourseLabel.setOnAddLabelStatusListener(isHaveLabel -> {
            isChanged = true;
            setCommitClickable(true);
        });

        mRecordEtCourseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                isRecordChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        mRecordLlCourseLabel.setOnAddLabelStatusListener(isHaveLabel -> {
            isRecordChange = true;
        });
    }

    @OnClick({R.id.card_view, R.id.arrow_course_set_price, R.id.arrow_course_start_time, R.id.arrow_course_time, R.id.arrow_course_description, R.id.arrow_course_subject, R.id.more_tv, R.id.live_class, R.id.record_class, R.id.arrow_group, R.id.arrow_courseware, R.id.live_small_class, R.id.live_big_class,
            R.id.record_card_view, R.id.record_arrow_course_set_price, R.id.record_arrow_course_subject, R.id.record_more_tv, R.id.record_arrow_course_description, R.id.record_arrow_courseware, R.id.micro_drawing, R.id.micro_tuwen
    })
    public void onClick(View view) {
        // Live and record controls sharing a case, such as small class and image-text, reach
        // switchClassForm, which picks the tab from mClassType.
        switch (view.getId()) {
            case R.id.live_class:
                switchClassType(0);
                break;
            case R.id.record_class:
                switchClassType(1);
                break;
            case R.id.live_small_class:
            case R.id.micro_tuwen:
                switchClassForm(1);
                break;

            case R.id.live_big_class:
            case R.id.micro_drawing:
                switchClassForm(0);
                break;

            case R.id.card_view:
            case R.id.record_card_view:
                KeyboardUtils.hideSoftInput(this);
                showPhotoDialog();
                break;

            case R.id.arrow_course_set_price:
                SetPriceDialog courseDialog = new SetPriceDialog(this, R.style.Theme_Light_Dialog);
                // The listener stores the price and refreshes both price rows. setPrice is called
                // after show, so the dialog opens with the current price.
                courseDialog.setDialogListener(price -> {
                    coursePrice = price;
                    isChanged = true;
                    setCommitClickable(isChanged);
                    setDefaultPrice();
                });
                courseDialog.show();
                courseDialog.setPrice(coursePrice);
                break;
            case R.id.arrow_course_time:
                showCourseTimeDialog();
                break;
            case R.id.arrow_course_start_time:
                showDateTimeSelectDialog();
                break;
            case R.id.arrow_course_subject:
                // A subject id of 0 is passed when no subject is set yet. Both tabs use
                // SUBJECT_REQUEST_CODE, but the live tab opens SelectListActivity while the record
                // tab opens SubjectListActivity.
                long subjectId = mSubjectMo != null ? mSubjectMo.id : 0;
                SelectListActivity.startSubjectActivity(this, SUBJECT_TYPE,
                        SUBJECT_REQUEST_CODE, subjectId);
                break;

            case R.id.arrow_course_description:
                DescriptionActivity.startDescriptionActivity(this, mDec, DESCRIPTION_REQUEST_CODE);
                break;

            case R.id.more_tv:
                // Each tap flips between showing the extra options with the unfold icon and hiding
                // them with the expanded icon. setBounds is needed because setCompoundDrawables
                // draws only drawables that have bounds.
                mMoreExpand = !mMoreExpand;
                Drawable moreDrawable;
                if (mMoreExpand) {
                    moreDrawable = getResources().getDrawable(R.drawable.icon_unfold);
                    moreDrawable.setBounds(0, 0, moreDrawable.getIntrinsicWidth(), moreDrawable.getIntrinsicHeight());
                    mLLOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    moreDrawable = getResources().getDrawable(R.drawable.icon_expanded);
                    moreDrawable.setBounds(0, 0, moreDrawable.getIntrinsicWidth(), moreDrawable.getIntrinsicHeight());
                    mLLOptionLayout.setVisibility(View.GONE);
                }
                moreTv.setCompoundDrawables(null, null, moreDrawable, null);
                break;
            case R.id.arrow_group:
                //修改群聊
                GroupSettingActivity.startGroupSettingActivity(this,mGroupId,GROUP_REQ_CODE);
                break;
            case R.id.arrow_courseware:
                PickCoursewareActivity.startPickCoursewareActivity(this,mCourseWareUrl, COURSEWARE_REQ_CODE);
                break;
            case R.id.record_arrow_course_set_price:
                SetPriceDialog recordCourseDialog = new SetPriceDialog(this, R.style.Theme_Light_Dialog);
                recordCourseDialog.setDialogListener(price -> {
                    isRecordChange = true;
                    setCommitClickable(isChanged);
                    mRecordCoursePrice = price;
                    setDefaultPrice();
                });
                recordCourseDialog.show();
                recordCourseDialog.setPrice(mRecordCoursePrice);
                break;
            case R.id.record_arrow_course_subject:
                long courseSubjectId = mRecordSubjectMo != null ? mRecordSubjectMo.id : 0;
                SubjectListActivity.startSubjectListActivity(this, SUBJECT_REQUEST_CODE, courseSubjectId);
                break;

            case R.id.record_more_tv:
                mRecordMoreExpand = !mRecordMoreExpand;
                Drawable recordDrawable;
                if (mRecordMoreExpand) {
                    recordDrawable = getResources().getDrawable(R.drawable.icon_unfold);
                    recordDrawable.setBounds(0, 0, recordDrawable.getIntrinsicWidth(), recordDrawable.getIntrinsicHeight());
                    mRecordLLOption.setVisibility(View.VISIBLE);
                } else {
                    recordDrawable = getResources().getDrawable(R.drawable.icon_expanded);
                    recordDrawable.setBounds(0, 0, recordDrawable.getIntrinsicWidth(), recordDrawable.getIntrinsicHeight());
                    mRecordLLOption.setVisibility(View.GONE);
                }
                mRecordMoreTv.setCompoundDrawables(null, null, recordDrawable, null);
                break;

            case R.id.record_arrow_course_description:
                DescriptionActivity.startDescriptionActivity(this, mRecordDesc, DESCRIPTION_REQUEST_CODE);
                break;
            case R.id.record_arrow_courseware:
                PickCoursewareActivity.startPickCoursewareActivity(this,mRecordCourseWareUrl, COURSEWARE_REQ_CODE);
                break;
            default:
                break;
        }
    }

    private void doCreate() {
        // The live tab is submitted to the server, while the record tab only opens an editor
        // screen. A start before now is rejected here, and checkCanCreate checks it again.
        if (mClassType == 0) {
            if (mStartTime < System.currentTimeMillis()) {
                ToastUtils.showShort(getResources().getString(R.string.timeerror2));
                return;
            }
            if (checkCanCreate()) {
                if (mVideoRecord.isChecked()) {
                    mRecordMode = 1;
                } else {
                    mRecordMode = 2;
                }
                String courseLabel = mLlCourseLabel.getAllLabelStr();
                // If neither a form button nor the method list set a method, the id is derived
                // from the form: form 1 gives id 2 with INTERACT_SUFFIX.
                if (mMethodMo.id == 0) {
                    mMethodMo.id = mClassForm + 1;
                    mMethodMo.liveTitle = mClassForm == 0 ? LIVE_SUFFIX : INTERACT_SUFFIX;
                }
                if (pageMode == MODE_CREATE_COURSE) {
                    if (mSubjectMo == null) {
                        ToastUtils.showShort(getResources().getString(R.string.create_fail));
                        finish();
                    }
                    // The password goes as the six-digit string only when the switch flag is on;
                    // otherwise it is null. The group id is narrowed to int.
                    mPresenter.createCourse(etCourseName.getText().toString().trim(),
                            mSubjectMo.id, mDec, mBgPath, mStartTime, mEndTime, 0,
                            mMethodMo.id, localImageFlag, coursePrice, mRecordMode,
                            courseLabel, mEncypted ? String.valueOf(mPwd) : null, (int) mGroupId,mCourseWareUrl,mCourseWareName,mGrade);
                } else if (pageMode == MODE_UPDATE_COURSE) {
                    // The class list may not have arrived or matched yet, in which case class id 0
                    // is sent.
                    if (mClassMo != null) {
                        mPresenter.updateCourse(mCourseDetailMo.id, etCourseName.getText().toString().trim(),
                                mSubjectMo.id, mSubjectMo.name, mDec, mBgPath, mStartTime, mEndTime,
                                mClassMo.id, mMethodMo.id, mMethodMo.liveTitle, localImageFlag, coursePrice, mRecordMode,
                                courseLabel, mEncypted ? String.valueOf(mPwd) : null, (int) mGroupId,mCourseWareUrl,mCourseWareName);
                    } else {
                        mPresenter.updateCourse(mCourseDetailMo.id, etCourseName.getText().toString().trim(),
                                mSubjectMo.id, mSubjectMo.name, mDec, mBgPath, mStartTime, mEndTime,
                                0, mMethodMo.id, mMethodMo.liveTitle, localImageFlag, coursePrice, mRecordMode,
                                courseLabel, mEncypted ? String.valueOf(mPwd) : null, (int) mGroupId,mCourseWareUrl,mCourseWareName);
                    }
                }
            }
        } else {
            if (checkRecordCanCreate()) {

                String courseLabel = mRecordLlCourseLabel.getAllLabelStr();

                // Starting a record lesson discards its saved draft.
                if (mWeikeCacheMo != null) {
                    SharePreferencesUtil.getInstance(this).setWeikeDetailMo("");
                }

                // The selected drawing entry opens the 16:9 drawing board, and the image-text entry
                // opens section creation. Neither path calls the server from here; both return
                // RESULT_OK and close.
                if (mMicroDrawing.isSelected()) {
                    if (mRecordSubjectMo == null) {
                        ToastUtils.showShort(getResources().getString(R.string.create_fail));
                        finish();
                    }
                    WeikeMo mWeike = new WeikeMo();
                    mWeike.setAppType(1);
                    mWeike.setPaper_type(PaperType.LANDSCAPE_16_9.value());
                    mWeike.setName(mRecordEtCourseName.getText().toString().trim());

                    mWeike.setBackground_img_url(mRecordBgPath);
                    // The price is passed as a string, for example 9.9 becomes "9.9", and the
                    // courseware URL of the record tab becomes the board's PDF.
                    mWeike.price = mRecordCoursePrice + "";
                    mWeike.courseLabelStr = courseLabel;
                    mWeike.subjectStr = mRecordSubjectMo.name;
                    mWeike.subjectId = mRecordSubjectMo.id;
                    mWeike.coursePassword = mRecordEncypted ? mPwd + "" : null;
                    mWeike.setPdf_path(null);
                    mWeike.setPdf_url(mRecordCourseWareUrl);
                    WeikeActivity.startWeikeActivity(this, mWeike, 2);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MicroMo microMo = new MicroMo();
                    microMo.title = mRecordEtCourseName.getText().toString().trim();
                    microMo.coverUrl = mRecordBgPath;
                    microMo.price = mRecordCoursePrice;
                    microMo.subjectStr = mRecordSubjectMo.name;
                    microMo.subjectId = (int) mRecordSubjectMo.id;
                    microMo.grade = mRecordGrade;
                    microMo.gradeId = mRecordGradeId;
                    microMo.labelBOList = mRecordLlCourseLabel.getAllLabelList();
                    microMo.labelBOStr = mRecordLlCourseLabel.getAllLabelStr();
                    microMo.brief = mRecordDesc;
                    microMo.password = mRecordEncypted ? String.valueOf(mPwd) : null;

                    // Teacher avatar and name come from the stored user; they stay unset when no
                    // user is stored.
                    UserMo userMo = SharePreferencesUtil.getInstance(this).getUserMo();
                    if (userMo != null) {
                        microMo.teacherAvatar = userMo.avatarUrl;
                        microMo.teacherName = userMo.nickName;
                    }
                    microMo.teacherSubject = "";
                    WekeSectionCreateActivity.startWekeSectionCreateActivity(this, 7, 0, microMo);
                    setResult(RESULT_OK);
                    finish();
                }

            }
        }
    }

    /** An empty organisation list leaves the form as it is. */
    @Override
    public void showEmpty(Object... objs) {
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // Presenter answers are told apart by the type of the first argument. A call with no
        // arguments is handled as a finished create or update.
        if (objs.length > 0) {
            if (objs[0] instanceof SubjectListResp) {
                SubjectListResp subjectListResp = (SubjectListResp) objs[0];
                setDefaultSubject(subjectListResp);
            } else if (objs[0] instanceof StartClassMethodResp) {
                // Until a form button picks one, the method is the one of the form shown.
                for (MethodMo methodMo : ((StartClassMethodResp) objs[0]).data) {
                    if (mMethodMo.id == 0 && methodMo.id == mClassForm + 1) {
                        mMethodMo = methodMo;
                    }
                }
            } else if (objs[0] instanceof TabClassResp) {
                TabClassResp tabClassResp = (TabClassResp) objs[0];
                // Without a course being edited, the first class is taken; when editing, the entry
                // with the course's classId is used and null entries are skipped.
                mClassData = tabClassResp.data;
                if (mClassData != null && mClassData.size() > 0) {
                    if (mCourseDetailMo != null) {
                        for (ClassMo classMo : mClassData) {
                            if (classMo != null && classMo.id == mCourseDetailMo.classId) {
                                mClassMo = classMo;
                            }
                        }
                    } else {
                        mClassMo = mClassData.get(0);
                    }
                }
            } else if (objs[0] instanceof CreateCourseResp) {
                CreateCourseResp resp = (CreateCourseResp) objs[0];
                if (resp.data != null) {
                    // Keeps the new course id for the detail screen and the group and room name
                    // for the IM step. mRoomId is only stored.
                    mCourseId = resp.data.id;
                    if (resp.data.course != null) {
                        mCreateGroupId = resp.data.course.imGroupId;
                        RoomMo roomMo = resp.data.course.getRoomMo();
                        if (roomMo != null) {
                            mCreateGroupName = roomMo.name;
                            mRoomId = roomMo.id;
                        }
                    }
                }
                Log.e("createCourse", "success " + mCourseId);
                createOrUpdateSuccess();
            } else if (objs[0] instanceof AgencyResponse) {
                AgencyResponse agencyResponse = (AgencyResponse) objs[0];
                if (mAgencyMos == null) {
                    mAgencyMos = new ArrayList<>();
                }
                if (mAgreeAgencyIdList == null) {
                    mAgreeAgencyIdList = new ArrayList<>();
                }
                mAgreeAgencyIdList.clear();
                mAgencyMos.clear();
                mAgencyMos = agencyResponse.data;
                // The first organisation whose status is 9 becomes the selected one, and its
                // display name is shown. Nothing is shown when none matches.
                for (int i = 0; i < mAgencyMos.size(); i++) {
                    if (mAgencyMos.get(i).status == 9) {
                        //选中机构
                        mSelectAgencyMo = mAgencyMos.get(i);
                        break;
                    }
                }
                if (mSelectAgencyMo != null){
                    mOrgNameTv.setText(mSelectAgencyMo.orgDisplayName);
                }

            } else if (objs[0] instanceof CourseGroupListResp){
                CourseGroupListResp resp = (CourseGroupListResp) objs[0];
                if (resp != null){
                    mCourseGroupData = resp.data;
                    if (mCourseGroupData != null && mCourseGroupData.size() > 0){
                        // The first listed group is taken only when no group was set before (not
                        // the course's own group in update mode, nor one picked or restored).
                        if (mGroupId <= 0) {
                            mGroupId = mCourseGroupData.get(0).id;
                            mGroupName = mCourseGroupData.get(0).title;
                        }
                    }
                }
                // An empty list or missing data leaves the row blank rather than null.
                if (mGroupName == null) {
                    mGroupName = "";
                }
                arrowGroup.setTvContent(mGroupName);
            }
        } else {
            createOrUpdateSuccess();
        }
    }

    /**
     * Created by createConversion for its timeout and cleared in onDestroy.
     */
    Handler handler = null;

    private void createOrUpdateSuccess() {
        // After a successful submit, the live draft is cleared, but the record draft is not. The
        // live tab then prefers a chosen group, then a group from the create response; with
        // neither, finishAndShare(true) runs directly. The record tab finishes without a detail
        // screen.
        if (pageMode == MODE_CREATE_COURSE) {
            ToastUtils.showShort(R.string.create_course_success);
        } else if (pageMode == MODE_UPDATE_COURSE) {
            ToastUtils.showShort(R.string.update_course_success);
        }
        SharePreferencesUtil.getInstance(this).setCourseDetailMo("");

        if (mClassType == 0){
            if (mGroupId > 0 && mGroupName != null) {
                createGroupFromId(mGroupId, mGroupName);
                return;
            }
            // Only a group id that the create response set is used. The else branch opens the
            // detail screen without touching IM.
            if (mCreateGroupId > 0){
                createGroupFromId(mCreateGroupId, mCreateGroupName);
            }else {
                finishAndShare(true);
            }
        }else {
            finishAndShare(false);
        }
    }

    private void createGroupFromId(long groupId, String groupName) {
        // Looks up the group conversation on the IM client. An existing one is renamed, and a
        // missing one is created. A lookup error or an offline client finishes without opening the
        // course detail.
        if (ABCIMClient.getInstance().getConnectState() == ABCConnectState.STATE_CONNECTED) {
            ABCIMClient.getInstance().getConversation(ConversationType.GROUP, groupId + "",
                    new ABCResultCallback<ABCConversation>() {
                        @Override
                        public void onSuccess(ABCConversation data) {
                            if (data != null) {
                                doUpdateAvatar(data, null, groupName, null);
                            } else {
                                createConversion(groupId + "", null, groupName, null);
                            }
                        }

                        @Override
                        public void onError(ABCErrorCode errorCode) {
                            ABCUtils.showToast(OpenClassActivity.this, "IM Connect Error");
                            finishAndShare(false);
                        }
                    });

        } else {
            ABCUtils.showToast(this, "IM 离线");
            finishAndShare(false);
        }
    }

    /**
     * 创建对话
     */
    private void createConversion(String targetId, String targetPath, String conversationTitle, String content) {
        // A loading view and a 3-second timer are started first. If the timer fires, it closes the
        // screen and opens the detail, so a slow IM call does not keep the user waiting.
        showContentLoading();

        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(() -> {
            Log.e("ABCImClient", "timeout");
            hideContentLoading();
            finishAndShare(true);
        }, 3000);

        // The new conversation is a group whose id is the course group id and whose title is the
        // group name. On success the screen opens the detail; on error it only returns RESULT_OK
        // and closes.
        if (ABCIMClient.getInstance().getConnectState() == ABCConnectState.STATE_CONNECTED) {
            ABCConversation conversation = new ABCConversation();
            conversation.setConversationId(String.valueOf(targetId));
            conversation.setConversationTitle(conversationTitle);
            conversation.setTime(System.currentTimeMillis());
            conversation.setConversationType(ConversationType.GROUP);

            ABCIMClient.getInstance().createOrUpdateConversation(conversation, new ABCResultCallback<ABCConversation>() {
                @Override
                public void onSuccess(ABCConversation data) {
                    hideContentLoading();
                    Log.e("ABCImClient", "onSuccess share");
                    finishAndShare(true);
                }

                @Override
                public void onError(ABCErrorCode errorCode) {
                    Log.e("ABCImClient", "" + errorCode);
                    hideContentLoading();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            finishAndShare(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending 3-second task so it cannot run after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void doUpdateAvatar(ABCConversation conversation, String portraitUrl, String conversationTitle, String content) {

        // The only caller passes a null portrait, so only the title changes. Success opens the
        // detail, while failure just closes.
        if (ABCIMClient.getInstance().getConnectState() == ABCConnectState.STATE_CONNECTED) {
            if (portraitUrl != null) {
                conversation.setPortraitUrl(portraitUrl);
            }
            conversation.setConversationTitle(conversationTitle);
            ABCIMClient.getInstance().createOrUpdateConversation(conversation, new ABCResultCallback<ABCConversation>() {
                @Override
                public void onSuccess(ABCConversation data) {
                    finishAndShare(true);
                }

                @Override
                public void onError(ABCErrorCode errorCode) {
                    Log.e("ABCImClient", "" + errorCode);
                    finishAndShare(false);
                }
            });
        }
    }

    private void finishAndShare(boolean shareGroup) {
        // The detail screen opens only when shareGroup is true and a create response supplied a
        // positive course id. The caller always gets RESULT_OK.
        if (shareGroup) {
            if (mCourseId > 0) {
                CourseDetailActivity.startCourseDetailActivity(OpenClassActivity.this, -1, mCourseId);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(Object... objs) {
        // Failures get only the base class handling, so the form stays open for another try.
        super.onError(objs);
    }

    public SpannableString diffSizeString(String first, String second) {

        // For first "Live" and second "60", the text is "Live(60)": characters 0 to 4 are 14dp and
        // 4 to 8, including the brackets, are 11dp. The true argument makes the sizes dip rather
        // than pixels.
        SpannableString ss = new SpannableString(first + "(" + second + ")");
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(11, true), first.length(), (first + "(" + second + ")").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        return ss;
    }

    @Override
    public void setDefaultImageUrl(String url) {
        if (mCourseDetailMo != null){
            mBgPath = mCourseDetailMo.coverImg;
        }else if (mCacheMo != null && !TextUtils.isEmpty(mCacheMo.coverImg)) {
            mBgPath = mCacheMo.coverImg;
            localImageFlag = !mBgPath.startsWith("http");
        } else {
            mBgPath = url;
        }
        ImageLoaderUtil.loadImage(mIvCover, mBgPath);
        if (mWeikeCacheMo != null && !TextUtils.isEmpty(mWeikeCacheMo.coverImg)) {
            mRecordBgPath = mWeikeCacheMo.coverImg;
        } else {
            mRecordBgPath = url;
        }
        ImageLoaderUtil.loadImage(mRecordIvCover, mRecordBgPath);
    }

    private void setDefaultSubject(SubjectListResp subjectListResp) {
        // Live subject: in update mode the course's subject, in create mode with a draft the
        // draft's subject, and otherwise the first subject with defult 1. The second loop picks
        // the record subject from its draft or the same default. A subject not in the list leaves
        // the field null.
        List<SubjectMo> subjectMos = subjectListResp.data;
        for (SubjectMo subjectMo : subjectMos) {
            if (mCourseDetailMo != null) {
                Log.e("setDefaultSub", mCourseDetailMo.toString() + " data " + subjectMo.id);
                if (subjectMo.id == mCourseDetailMo.subjectId) {
                    mSubjectMo = subjectMo;
                    break;
                }
            } else if (mCacheMo != null && pageMode == MODE_CREATE_COURSE) {
                if (subjectMo.id == mCacheMo.subjectId) {
                    mSubjectMo = subjectMo;
                    break;
                }
            } else {
                if (subjectMo.defult == 1) {
                    mSubjectMo = subjectMo;
                    break;
                }
            }
        }
        for (SubjectMo subjectMo : subjectMos) {
            if (mWeikeCacheMo != null && pageMode == MODE_CREATE_COURSE) {
                if (subjectMo.id == mWeikeCacheMo.subjectId) {
                    mRecordSubjectMo = subjectMo;
                    break;
                }
            } else {
                if (subjectMo.defult == 1) {
                    mRecordSubjectMo = subjectMo;
                    break;
                }
            }
        }
        if (mSubjectMo != null) {
            Log.e("subjectMo", "subjectId " + mSubjectMo.id + " subjectName " + mSubjectMo.name);
            arrowCourseSubject.setTvContent(mSubjectMo.name, Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        }
        if (mRecordSubjectMo != null) {
            Log.e("subjectMo2222", "subjectId " + mRecordSubjectMo.id + " subjectName " + mRecordSubjectMo.name);
            mRecordArrowCourseSubject.setTvContent(mRecordSubjectMo.name, Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        }
    }

    private void setDefaultPrice() {
        // Both price rows are refreshed together. Zero shows the free text inside the currency
        // format, and any other value uses String.valueOf, so 10 appears as "10.0".
        if (coursePrice != 0) {
            arrowSetPrice.setTvContent(getString(R.string.rmb, String.valueOf(coursePrice)), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        } else {
            arrowSetPrice.setTvContent(getString(R.string.rmb, getResources().getString(R.string.free)), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        }
        if (mRecordCoursePrice != 0) {
            mRecordArrowCourseSetPrice.setTvContent(getString(R.string.rmb, String.valueOf(mRecordCoursePrice)), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        } else {
            mRecordArrowCourseSetPrice.setTvContent(getString(R.string.rmb, getResources().getString(R.string.free)), Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
        }
    }

    private void showDateTimeSelectDialog() {
        KeyboardUtils.hideSoftInput(this);
        // The picker shows year, month, day, hour and minute, with seconds hidden, and opens at
        // mDate. A new start keeps the chosen duration: 14:00 with index 2 ends at 14:45. Past
        // times are accepted here and rejected at submit.
        TimePickerView pvCustomLunar = new TimePickerView.Builder(OpenClassActivity.this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                mDate.setTime(date);
                mStartTime = TimeUtils.date2Millis(date);
                mEndTime = mStartTime + (mCourseTimeIndex + 1) * 15 * 60 * 1000;
                isChanged = true;
                setCommitClickable(isChanged);
                arrowCourseStartTime.setTvContent(CommonUtil.formatDate(mStartTime), Gravity.END | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                        getString(R.string.hour), getString(R.string.minute), "")
                .setDate(mDate)
                .setSubCalSize(15)
                .setContentSize(15)
                .isCyclic(true)// 是否循环滚动
                .build();
        pvCustomLunar.show();
    }

    private void showCourseTimeDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(OpenClassActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCourseTimeIndex = options1;
                mEndTime = mStartTime + (mCourseTimeIndex + 1) * 15 * 60 * 1000;
                isChanged = true;
                setCommitClickable(isChanged);
                String courseTime = mCourseTimeList.get(mCourseTimeIndex);
                arrowCourseTime.setTvContent(courseTime, Gravity.END | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
            }
        }).setLabels("", "", "")
                .setSelectOptions(mCourseTimeIndex)
                .setSubCalSize(15)
                .setContentTextSize(15)
                .isCenterLabel(false)
                .build();
        pvOptions.setNPicker(mCourseTimeList, null, null);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing. A subject, description or courseware result goes
        // to the tab shown when it returns, while a group result always applies to the live form.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SUBJECT_REQUEST_CODE:
                    if (data != null && null != data.getParcelableExtra("subject") && arrowCourseSubject != null) {
                        if (mClassType == 0) {
                            mSubjectMo = data.getParcelableExtra("subject");
                            arrowCourseSubject.setTvContent(mSubjectMo.name, Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
                            isChanged = true;
                            setCommitClickable(isChanged);
                        } else {
                            mRecordSubjectMo = data.getParcelableExtra("subject");
                            mRecordArrowCourseSubject.setTvContent(mRecordSubjectMo.name, Gravity.RIGHT | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.b4));
                            isRecordChange = true;
                        }
                    }
                    break;

                case DESCRIPTION_REQUEST_CODE:
                    if (null != data) {
                        if (mClassType == 0) {
                            mDec = data.getStringExtra("DATA");
                            isChanged = true;
                            setCommitClickable(isChanged);
                        } else {
                            mRecordDesc = data.getStringExtra("DATA");
                            isRecordChange = true;
                        }
                    }
                    break;
                case COURSEWARE_REQ_CODE:
                    if (null != data) {
                        if (mClassType == 0) {
                            mCourseWareName = data.getStringExtra("pick_data_name");
                            mCourseWareUrl = data.getStringExtra("pick_data_url");
                            arrowCourseWare.setTvContent(mCourseWareName);
                            isChanged = true;
                        } else {
                            mRecordCourseWareName = data.getStringExtra("pick_data_name");
                            mRecordCourseWareUrl = data.getStringExtra("pick_data_url");
                            mRecordArrowCourseWare.setTvContent(mRecordCourseWareName);
                            isRecordChange = true;
                        }
                    }
                    break;
                case GROUP_REQ_CODE:
                    if (null != data) {
                        mGroupName = data.getStringExtra("pick_data_name");
                        // A missing id extra falls back to -1, which means no group.
                        mGroupId = data.getLongExtra("pick_data_id", -1);
                        arrowGroup.setTvContent(mGroupName);
                        Log.e(TAG,"group req onactresult " + mGroupName + " mGroupId " + mGroupId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTakeResultData(@NonNull String imgPath) {
        // A new cover goes to the tab currently shown, marks it as a local file and as changed,
        // and sets the flag that lets the draft keep the path.
        if (mClassType == 0) {
            localImageFlag = true;
            mBgPath = imgPath;
            isChanged = true;
            isImgChanged = true;
            setCommitClickable(isChanged);
            ImageLoaderUtil.loadImage(mIvCover, imgPath);
        } else {
            recordLocalFlag = true;
            mRecordBgPath = imgPath;
            isRecordChange = true;
            isRecordImgChanged = true;
            ImageLoaderUtil.loadImage(mRecordIvCover, imgPath);
        }
    }

    private void setCommitClickable(boolean effect) {
    }

    public boolean checkCanCreate() {
        // Checks run in order and stop at the first failure, which shows its own toast: name,
        // cover, start time, subject.
        if (TextUtils.isEmpty(etCourseName.getText().toString().trim())) {
            ToastUtils.showShort(R.string.course_name_empty);
            return false;
        }
        if (TextUtils.isEmpty(mBgPath)) {
            ToastUtils.showShort(R.string.img_empty);
            return false;
        }
        if (mStartTime < System.currentTimeMillis()) {
            ToastUtils.showShort(R.string.time_must_before_now);
            return false;
        }
        if (mSubjectMo == null) {
            ToastUtils.showShort(R.string.subject_empty);
            return false;
        }
        return true;
    }

    public boolean checkRecordCanCreate() {
        // Same checks as the live tab minus the start time, since a record lesson has no schedule.
        if (TextUtils.isEmpty(mRecordEtCourseName.getText().toString().trim())) {
            ToastUtils.showShort(R.string.course_name_empty);
            return false;
        }
        if (TextUtils.isEmpty(mRecordBgPath)) {
            ToastUtils.showShort(R.string.img_empty);
            return false;
        }
        if (mRecordSubjectMo == null) {
            ToastUtils.showShort(R.string.subject_empty);
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so unsaved changes always pass through setCacheFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setCacheFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void setCacheFinish() {
        // In create mode, Cancel deletes only the live draft, while Save writes both tabs' drafts.
        // In update mode, confirming drops the edits, and nothing is cached.
        if (pageMode == MODE_CREATE_COURSE) {
            if (isChanged || isRecordChange) {
                AlertDialog cacheDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.iscache_courseinfo)
                        .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                            SharePreferencesUtil.getInstance(this).setCourseDetailMo("");
                            dialog.dismiss();
                            finish();
                        })
                        .setPositiveButton(getResources().getString(R.string.save), (dialog, which) -> {
                            if (pageMode == MODE_CREATE_COURSE){
                                cacheDetailMo();
                                cacheRecordMo();
                            }
                            dialog.dismiss();
                            finish();
                        }).create();
                cacheDialog.show();
            } else {
                finish();
            }
        } else if (pageMode == MODE_UPDATE_COURSE) {
            if (isChanged || isRecordChange) {
                AlertDialog cacheDialog = new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.is_give_up))
                        .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }).create();
                cacheDialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void cacheDetailMo() {
        // A draft loaded earlier is updated in place, so fields not written by updateCacheData
        // keep their old values.
        if (mCacheMo == null) {
            mCacheMo = new CourseDetailMo();
            updateCacheData(mCacheMo);
        } else {
            updateCacheData(mCacheMo);
        }
    }

    private void cacheRecordMo() {
        if (mWeikeCacheMo == null) {
            mWeikeCacheMo = new WeikeCacheMo();
            updateRecordCacheData(mWeikeCacheMo);
        } else {
            updateRecordCacheData(mWeikeCacheMo);
        }
    }

    private void updateCacheData(CourseDetailMo courseDetailMo) {
        // A cover restored from an earlier draft but not picked again is stored as empty, so the
        // next visit falls back to the random cover.
        if (isImgChanged) {
            courseDetailMo.coverImg = mBgPath;
        } else {
            courseDetailMo.coverImg = "";
        }
        courseDetailMo.title = etCourseName.getText().toString().trim();
        courseDetailMo.startTime = mStartTime;
        courseDetailMo.endTime = mEndTime;
        if (mSubjectMo != null) {
            courseDetailMo.subjectId = mSubjectMo.id;
            courseDetailMo.subjectStr = mSubjectMo.name;
        }
        if (mMethodMo != null) {
            courseDetailMo.liveTypeId = mMethodMo.id;
            courseDetailMo.liveTypeStr = mMethodMo.liveTitle;
        }
        courseDetailMo.description = mDec;
        courseDetailMo.price = coursePrice;
        // isRecord is stored as 1 or 2 and the password follows the switch's current state;
        // loadCacheData reads isRecord == 1 and any non-empty password back. The group is not
        // stored.
        courseDetailMo.isRecord = mVideoRecord.isChecked() ? 1 : 2;
        courseDetailMo.labelBOList = mLlCourseLabel.getAllLabelList();
        courseDetailMo.defaultFileName = mCourseWareName;
        courseDetailMo.defaultFileUrl= mCourseWareUrl;
        courseDetailMo.classType = mClassType;
        courseDetailMo.classForm = mClassForm;
        courseDetailMo.password = mArrowEncyptedBtn.isChecked() ? String.valueOf(mPwd) : null;
        // Serialises mCacheMo, which is the same object passed in by cacheDetailMo.
        String value = mGson.toJson(mCacheMo);
        SharePreferencesUtil.getInstance(this).setCourseDetailMo(value);
    }

    private void updateRecordCacheData(WeikeCacheMo weikeCacheMo) {
        // Same cover rule as the live draft. The password state is stored as 1 or 0 to match
        // loadCacheData's check for 1.
        if (isRecordImgChanged) {
            weikeCacheMo.coverImg = mRecordBgPath;
        } else {
            weikeCacheMo.coverImg = "";
        }
        weikeCacheMo.title = mRecordEtCourseName.getText().toString().trim();

        if (mRecordSubjectMo != null) {
            weikeCacheMo.subjectId = mRecordSubjectMo.id;
            weikeCacheMo.subjectStr = mRecordSubjectMo.name;
        }
        weikeCacheMo.description = mRecordDesc;
        weikeCacheMo.price = mRecordCoursePrice;
        weikeCacheMo.labelBOList = mRecordLlCourseLabel.getAllLabelList();
        weikeCacheMo.coursewareName = mRecordCourseWareName;
        weikeCacheMo.coursewareUrl= mRecordCourseWareUrl;

        weikeCacheMo.isEncypted = mRecordEncyptedBtn.isChecked() ? 1 : 0;
        String value = mGson.toJson(mWeikeCacheMo);
        SharePreferencesUtil.getInstance(this).setWeikeDetailMo(value);
    }

}
