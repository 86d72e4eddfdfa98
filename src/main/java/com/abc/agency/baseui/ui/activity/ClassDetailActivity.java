/*
 * Shows the detail page of one class: it loads the class and its course schedule through the
 * presenter on every resume, then fills the header, teacher, price and schedule views from the
 * result. Presenter replies come back in onSuccess, keyed by the request type in params[0].
 * Tapping a course row starts a chain: a JOIN_ROOM status check, then a DURATION_PERMISSION query,
 * then joinRoom, which starts the live room. Sharing goes through a share dialog and the social
 * share SDK, and asks for storage permission only when the class has no logo. While the IM client
 * is connected, the page looks up or creates the class's group conversation to enable the
 * group-chat button.
 */
package com.abc.agency.baseui.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.ClassScheduleMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.ClassDetailInfoSchedule;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.GetCourseCurrentStatusResp;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ErrorDataResult;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.exo.PlayBackLiveActivity;
import com.abc.agency.baseui.presenter.myclass.IMyClassView;
import com.abc.agency.baseui.presenter.myclass.MyClassPresenter;
import com.abc.agency.baseui.ui.CommonWebActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.adapter.ClassScheduleAdapter;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;
import com.abc.agency.baseui.ui.widget.dialog.ShareDialog;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassImmediatalyActivity;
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
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.norletia.common.util.util.SizeUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述:  配课详情页面
 */
public class ClassDetailActivity extends ActionBarActivity<MyClassPresenter> implements IMyClassView,
        ShareDialog.OnItemClickListener, UMShareListener, EasyPermissions.PermissionCallbacks {

    @Override
    protected void onStart() {
        super.onStart();
        // The title is set in onStart, so it is applied again each time the page becomes visible.
        titleBar.setTitle(getResources().getString(R.string.classdetail));
    }

    /**
     * The class id goes in under CLASS_ID, and onCreate reads it back with -1 as the default, so a
     * caller that passes no id gets a data-error toast and the page closes at once.
     */
    public static void startClassDetailActivity(Activity activity, int code, int ClassId) {
        Intent intent = new Intent(activity, ClassDetailActivity.class);
        intent.putExtra(CLASS_ID, ClassId);
        activity.startActivityForResult(intent, code);
    }


    /**
     * Intent extra key shared by startClassDetailActivity and onCreate; both sides must use the
     * same string.
     */
    private static final String CLASS_ID = "ClassId";
    private static final String CLASS_MO = "ClassMo";
    private static final String CHECK_ORG = "checkOrg";

    /**
     * Request types given to the presenter and echoed back as params[0] in onSuccess, whose switch
     * dispatches on them, so the values handled there must differ from each other.
     */
    private static final int CLASS_DETAIL = 0;
    private static final int JOIN_CLASS = 1;
    public static final int DURATION_PERMISSION = 7;
    public static final int JOIN_ROOM = 2449;
    public static final int SHARE_TARGET_REQUEST = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cir_avatar)
    CircleImageView mCirAvatar;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_author_des)
    TextView mTvAuthorDes;
    @BindView(R.id.subject_fens_center_view)
    View mSubjectFensCenterView;
    @BindView(R.id.tv_author_fens)
    TextView mTvAuthorFens;
    @BindView(R.id.tv_starttime)
    TextView mTvStarttime;
    @BindView(R.id.tv_class_course_num)
    TextView mTvClassCourseNum;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_sign_up_des)
    TextView mTvSignUpDes;
    @BindView(R.id.tv_has_sign_up)
    TextView mTvSignUpNum;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.rl_tltle)
    RelativeLayout mRlTltle;
    @BindView(R.id.lv_classSchedule)
    ListView mListView;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.activity_class_detail)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.showLabelView)
    ShowLabelsView showLabelView;
    @BindView(R.id.iv_go_group)
    ImageView mIvGoGroup;
    @BindView(R.id.rl_teacher_info)
    RelativeLayout mRlTeacherInfo;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.iv_empty)
    ImageView emptyView;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;

    /**
     * Courses of the last loaded detail, set in updateSchedule; the row click handler indexes it
     * by list position, so it must match what the adapter shows.
     */
    private List<ClassScheduleMo> mData;
    private ClassScheduleAdapter mAdapter;
    private int mClassId;

    //join class
    private UserMo mUserMo;
    /**
     * Obtained in onCreate and used to check whether a platform app is installed; save-state and
     * activity results are forwarded to it, and it is cleared in onDestroy.
     */
    private UMShareAPI mShareAPI;
    /**
     * Platform chosen in the share dialog; it is stored before sharing because share() may run
     * later, after a storage permission grant, and still reads it from here.
     */
    private SHARE_MEDIA share_media;
    /**
     * Created on the first share and then reused for every later share.
     */
    private ShareDialog mDialog;

    /**
     * Latest detail response; it stays null until the first CLASS_DETAIL success, which is why the
     * share and teacher handlers check it first.
     */
    private ClassDetailInfoSchedule classDetailInfoSchedule;

    /**
     * Group conversation for the class; it is set only after a lookup or create succeeds, and the
     * group button does nothing while it is null.
     */
    private ABCConversation abcConversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ButterKnife.bind(this);
        CrashReport.setUserSceneTag(this, 62972);
        mClassId = getIntent().getIntExtra(CLASS_ID, -1);
        mUserMo = SharePreferencesUtil.getInstance(this).getUserMo();
        // A missing user clears the login state and closes the page, which needs the user's id.
        if (mUserMo == null) {
            ErrorDataResult.cleanLogin();
            finish();
            return;
        }
        // -1 is the getIntExtra default, so this branch means no class id was passed in.
        if (mClassId == -1) {
            ToastUtils.showShort(R.string.dataerror);
            finish();
            return;
        }
        // The adapter is bound before listeners are set, and the content loading state shown here
        // stays until the presenter answers; onEmpty hides it explicitly.
        initData();
        initListener();
        mShareAPI = UMShareAPI.get(this);
        showContentLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so changes made on pages opened from here appear
        // on return. This includes the first load after onCreate.
        mPresenter.getClassInforById(CLASS_DETAIL, mClassId, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareAPI = null;
    }

    private void initData() {
        mRlBottom.setVisibility(View.GONE);
        mAdapter = new ClassScheduleAdapter();
        // goStartClassRoom starts the join chain with JOIN_ROOM and passes item, position and
        // isBack, which the presenter echoes back in params for onSuccess to read.
        mAdapter.setOnGoStartClassRoomListener(new ClassScheduleAdapter.OnGoStartClassRoomListener() {
            @Override
            public void goStartClassRoom(ClassScheduleMo item, int position, boolean isBack) {
                if (item != null) {
                    mPresenter.joinRoom(JOIN_ROOM, item, position, isBack);
                }
            }

            @Override
            public void onPlayBackLiveClick(ClassScheduleMo mo) {
                playBackLive(mo);
            }
        });
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        titleBar.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share button does nothing until the detail has loaded, and a class whose data id is
        // 1 gets a "can't share" toast instead of the dialog.
        titleBar.setRightImage(R.drawable.share, v -> {
            if (classDetailInfoSchedule == null) return;
            if (classDetailInfoSchedule.data != null && classDetailInfoSchedule.data.id == 1) {
                ToastUtils.showShort(R.string.dont_share_class);
                return;
            }
            showShareDialog();
        });

        // Opens the tapped course with request code -1; position indexes mData directly.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mData != null) {
                CourseDetailActivity.startCourseDetailActivity(this, -1, mData.get(position).id);
            }
        });

        //查看老师主页
        mRlTeacherInfo.setOnClickListener(v -> {
            // The teacher home page opens only when the detail has loaded, the class id is not 1
            // and teacherId is non-zero; a zero teacherId is ignored silently.
            if (classDetailInfoSchedule != null) {
                ClassDetailInfoSchedule.DataBean dataBean = classDetailInfoSchedule.data;
                if (dataBean != null) {
                    if (dataBean.id == 1) {
                        ToastUtils.showShort(R.string.dont_see_teacher);
                        return;
                    }
                    if (dataBean.teacherId == 0) {
                        return;
                    } else {
                        HomePageActivity.startHomePageActivity(this, dataBean.teacherId, false);
                    }
                }
            }
        });

        //进入群聊
        mIvGoGroup.setOnClickListener(v -> {
            // The chat opens only after getConversion or doCreateConversation has set
            // abcConversation; the current user is read again from preferences and passed along.
            if (abcConversation != null) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("ABCConversation", abcConversation);
                intent.putExtra("AbcUserInfo", SharePreferencesUtil.getInstance(this).getUserMo());
                startActivity(intent);
            }
        });
    }

    /**
     * The dialog is built once and this activity is registered as its listener; later calls show
     * it again unless it is already showing, so repeated taps never stack show calls.
     */
    private void showShareDialog() {
        if (mDialog == null) {
            mDialog = new ShareDialog(this, R.style.Theme_Light_Dialog);
            mDialog.setOnItemClickListener(this);
            mDialog.show();
        } else {
            if (mDialog.isShowing()) {
                return;
            } else {
                mDialog.show();
            }
        }
    }

    /**
     * The container is 200dp tall in the empty state so the empty image has room, and wraps its
     * content otherwise. The cast requires rl_view's parent to be a LinearLayout.
     */
    private void setContentViewHeight(boolean isEmpty) {
        LinearLayout.LayoutParams linearParams;
        linearParams = (LinearLayout.LayoutParams) rl_view.getLayoutParams();
        if (isEmpty) {
            linearParams.height = SizeUtils.dp2px(200);
        } else {
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rl_view.setLayoutParams(linearParams);
    }

    private void updateSchedule() {
        if (classDetailInfoSchedule != null && classDetailInfoSchedule.data != null) {

            // With at least one course, the schedule list replaces the empty image and the adapter
            // is refilled. The flag dataBean.teacherId == mUserMo.id tells the adapter whether the
            // viewer teaches this class.
            if (classDetailInfoSchedule.data.courses.size() > 0) {
                setContentViewHeight(false);
                emptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                ClassDetailInfoSchedule.DataBean dataBean = classDetailInfoSchedule.data;
                mData = dataBean.courses;
                if (mAdapter != null) {
                    mAdapter.addAllData(this, mData, true, dataBean.teacherId == mUserMo.id, mUserMo);
                    mAdapter.notifyDataSetChanged();

                    // The list sits inside a ScrollView, so its height is set to the sum of its
                    // rows, which shows every row without nested scrolling.
                    int listViewHeight = getListViewHeight(mAdapter);
                    // New RelativeLayout params replace the list's existing ones, so its parent
                    // must be a RelativeLayout, and any rules or margins set in the layout file
                    // are not carried over.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight);
                    mListView.setLayoutParams(params);
                }
            } else {
                // With no courses, the fixed 200dp height plus fillViewport lets the empty image
                // fill the scroll area.
                setContentViewHeight(true);
                scrollview.setFillViewport(true);
                emptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
            // The content container is shown in both branches, and updateUi then fills the header
            // from the same data.
            mRelativeLayout.setVisibility(View.VISIBLE);
            updateUi();
        }
    }

    /**
     * Each row is built fresh through getView with no recycled view, measured with unspecified
     * specs, and the heights are summed, then dividers between rows are added. Example: three rows
     * of 80px with a 2px divider give 240 + 2 × 2 = 244px.
     */
    private int getListViewHeight(Adapter mAdapter) {
        int totalHeight = 0;
        // 计算每一项高度，将高度相加得到总高度
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // 获取listview的每一个item
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        // 加上分割线的高度
        totalHeight += mListView.getDividerHeight() * (mAdapter.getCount() - 1);
        return totalHeight;
    }


    @OnClick({R.id.tv_people_num, R.id.tv_has_sign_up, R.id.bt_intoclassroom})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_people_num || id == R.id.tv_has_sign_up) {
            ClassDetailInfoSchedule.DataBean dataBean = classDetailInfoSchedule.data;
            StudentsOfClassActivity.startStudentsOfClassActivity(this, -1, dataBean.id, dataBean.classTitle);
        } else if (id == R.id.bt_intoclassroom) {
            OpenClassImmediatalyActivity.startOpenClassImmediatalyActivity(this);
        }
    }

    @Override
    protected MyClassPresenter getPresenter() {
        // The presenter is bound to this view, and its results return through onSuccess and
        // onEmpty.
        return new MyClassPresenter(this);
    }

    @Override
    public void onSuccess(Object... params) {
        super.onSuccess(params);
        // params[0] is the request type and params[1] the response. For DURATION_PERMISSION, [2]
        // is the item and [3] is isBack. For JOIN_ROOM, [2] is the item, [3] the position and [4]
        // isBack, matching the arguments given to joinRoom on the presenter.
        int type = (int) params[0];
        switch (type) {
            case CLASS_DETAIL:
                if (params[1] instanceof ClassDetailInfoSchedule) {
                    classDetailInfoSchedule = (ClassDetailInfoSchedule) params[1];
                    updateSchedule();
                }
                break;
            case JOIN_CLASS:
                // After a successful join, the detail is reloaded so counts and course states are
                // refreshed.
                if (params[1] instanceof BaseResponse && ((BaseResponse) params[1]).success) {
                    mPresenter.getClassInforById(CLASS_DETAIL, mClassId, false);
                }
                break;
            case DURATION_PERMISSION:
                // join room
                if (params[1] instanceof DurationPermissionResp) {
                    DurationPermissionResp permissionResp = (DurationPermissionResp) params[1];
                    // When the operation is not allowed, a warning shows the server's detail text,
                    // and its confirm button opens the Env.BS_WEB page. After show,
                    // defaultOrganization decides between the expire icon with the server title
                    // and the information icon.
                    if (!permissionResp.data.allowOperation) {
                        WarnDialog warnDialog = new WarnDialog(ClassDetailActivity.this, permissionResp.data.detail,
                                getString(R.string.go_website), new WarnDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                String url = Env.BS_WEB;
                                CommonWebActivity.startWebActivity(ClassDetailActivity.this, url);
                            }
                        });
                        warnDialog.show();

                        if (permissionResp.data.defaultOrganization) {
                            warnDialog.setIcon(R.drawable.ic_ls_expire_default);
                            warnDialog.setTitle(permissionResp.data.title);
                        } else {
                            warnDialog.setIcon(R.drawable.ic_ls_information_default);
                        }

                    } else {
                        // When the operation is allowed, the item and isBack echoed in params[2]
                        // and params[3] go to joinRoom, which opens the live room.
                        ClassScheduleMo item = (ClassScheduleMo) params[2];
                        boolean isBack = (boolean) params[3];
                        if (item != null) {
                            joinRoom(item, isBack);
                        }
                    }

                }
                break;

            case JOIN_ROOM:
                // check the course status before entering the live room
                if (params[1] instanceof GetCourseCurrentStatusResp) {
                    GetCourseCurrentStatusResp currentStatusResp = (GetCourseCurrentStatusResp) params[1];
                    GetCourseCurrentStatusResp.DataBean extra = currentStatusResp.extra;
                    if (extra != null) {
                        // Only course statuses 2 and 3 move on to the duration permission query.
                        // Any other status shows a toast, writes the server's status into the
                        // adapter row at the echoed position and redraws it; a null extra does
                        // nothing.
                        if (extra.courseStatus == 2
                                || extra.courseStatus == 3) {
                            ClassScheduleMo item = (ClassScheduleMo) params[2];
                            boolean isBack = (boolean) params[4];
                            mPresenter.queryDurationPermission(DURATION_PERMISSION, item, isBack);
                        } else {
                            //状态不对，提示后刷新
                            ToastUtils.showShort(getString(R.string.currentStatusNotAllow));
                            int position = (int) params[3];
                            if (mAdapter != null) {
                                ((ClassScheduleMo) mAdapter.getItem(position)).courseStatus = currentStatusResp.extra.courseStatus;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                break;

        }

    }


    /**
     * Called only from updateSchedule after data was checked for null. The group conversation is
     * looked up only when imGroupId is non-zero, and the score is shown only when it is above
     * zero.
     */
    private void updateUi() {
        if (classDetailInfoSchedule.data.imGroupId != 0) {
            getConversion(classDetailInfoSchedule.data);
        }

        mTvTitle.setText(classDetailInfoSchedule.data.classTitle);
        ///标签列表
        if (classDetailInfoSchedule.data.labelBOList != null && classDetailInfoSchedule.data.labelBOList.size() > 0) {
            showLabelView.addLabel(classDetailInfoSchedule.data.labelBOList, SizeUtils.dp2px(15),
                    10.0F, SizeUtils.dp2px(4));
            showLabelView.setVisibility(View.VISIBLE);
        } else {
            showLabelView.setVisibility(View.GONE);
        }

        //授课老师，头像
        ImageLoaderUtil.loadImage(mCirAvatar, classDetailInfoSchedule.data.teacherAvatarUrl, R.drawable.class_default);
        ImageLoaderUtil.loadImage(mIvImage, classDetailInfoSchedule.data.classLogoUrl);
        mTvAuthor.setText(classDetailInfoSchedule.data.teacherName);
        //授课老师，评分
        if (classDetailInfoSchedule.data.teacherScore > 0) {
            mTvScore.setText(getResources().getString(R.string.score, String.valueOf(classDetailInfoSchedule.data.teacherScore)));
            mTvScore.setVisibility(View.VISIBLE);
        } else {
            mTvScore.setVisibility(View.GONE);
        }

        //老师所带科目
        if (TextUtils.isEmpty(classDetailInfoSchedule.data.teacherSubjects)) {
            mTvAuthorDes.setVisibility(View.GONE);
            mSubjectFensCenterView.setVisibility(View.GONE);
        } else {
            mTvAuthorDes.setText(classDetailInfoSchedule.data.teacherSubjects);
            mTvAuthorDes.setVisibility(View.VISIBLE);
            mSubjectFensCenterView.setVisibility(View.VISIBLE);
        }

        //老师粉丝数
        mTvAuthorFens.setText(getString(R.string.fens_num, String.valueOf(classDetailInfoSchedule.data.teacherFollowNum)));

        //配课开课时间
        if (classDetailInfoSchedule.data.classTimeStr == null) {
            mTvStarttime.setText(diffColorString(getString(R.string.classstarttime), ""));
        } else {
            mTvStarttime.setText(diffColorString(getString(R.string.classstarttime), classDetailInfoSchedule.data.classTimeStr));
        }
        //配课描述文字
        mTvIntroduction.setText(TextUtils.isEmpty(classDetailInfoSchedule.data.classDesc) ? getString(R.string.no_class_introduction) : classDetailInfoSchedule.data.classDesc);
        //报名人数
        mTvSignUpNum.setText(getResources().getString(R.string.join_num, classDetailInfoSchedule.data.studentCount));
        mTvPeopleNum.setText(getResources().getString(R.string.join_num, classDetailInfoSchedule.data.studentCount));

        mTvPrice.setTextColor(getResources().getColor(R.color.c5));
        // The currency prefix and the price from getRealPrice are combined with two different text
        // sizes through diffSizeString.
        mTvPrice.setText(CommonUtil.diffSizeString(getString(R.string.rmb2), CommonUtil.getRealPrice(classDetailInfoSchedule.data.price),
                12, 21));
        mTvSignUpDes.setText(TextUtils.isEmpty(classDetailInfoSchedule.data.applyNote) ? getString(R.string.sign_up_must_know) : classDetailInfoSchedule.data.applyNote);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save-state is forwarded to the share SDK, which keeps its own state across activity
        // recreation.
        mShareAPI.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded so the share SDK can finish a share that went through
        // another app.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shares with the bundled default image; onShareItemClick reaches it only when the class has
     * no logo and storage permission is granted.
     */
    public void shareDefaultImg() {
        UMImage thumb = new UMImage(this, R.drawable.class_default);
        share(thumb);
    }

    public void share(UMImage thumb) {
        // Nothing is shared unless the detail has loaded and shareUrl is non-empty. The link
        // carries the class title and description, goes to the platform chosen in share_media, and
        // reports back through this activity's UMShareListener methods.
        if (classDetailInfoSchedule != null) {
            if (!TextUtils.isEmpty(classDetailInfoSchedule.data.shareUrl)) {
                UMWeb web = new UMWeb(classDetailInfoSchedule.data.shareUrl);
                web.setTitle(classDetailInfoSchedule.data.classTitle);
                web.setDescription(classDetailInfoSchedule.data.classDesc);
                web.setThumb(thumb);
                new ShareAction(this).setPlatform(share_media).setCallback(this).withMedia(web).withText(classDetailInfoSchedule.data.classDesc).share();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the result to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows the dialog that sends the user to the app's system settings; the rationale comes from
     * the given string resource id.
     */
    private void showPermissionSettingDialog(int requestCode) {
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.abc_dialog_hint)
                .setPositiveButton(R.string.abc_go_setting)
                .setRationale(requestCode)
                .setNegativeButton(R.string.abc_cancel)
                .build()
                .show();
    }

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
        ToastUtils.showShort(R.string.share_error);
    }

    @Override
    public void onEmpty(Object... objects) {
        hideContentLoading();
        setContentViewHeight(true);
        scrollview.setFillViewport(true);
        mRelativeLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        hideLoading();
        // A cancel on QQ or QZONE gets no toast, while every other platform shows the cancel
        // message.
        if (share_media != SHARE_MEDIA.QQ && share_media != SHARE_MEDIA.QZONE) {
            ToastUtils.showShort(R.string.share_cancel);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 8194 must match the request code passed to requestPermissions in onShareItemClick.
        if (requestCode == 8194) {
            shareDefaultImg();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 8194) {
            // A denial opens the settings dialog and shows a toast, and no share happens.
            showPermissionSettingDialog(R.string.abc_permission_storage_code);
            ToastUtils.showShort(getString(R.string.nostoragepremission));
        }
    }

    @Override
    public void onShareItemClick(SHARE_MEDIA share_media) {
        // This runs only from the dialog, which the share button opens after the detail has
        // loaded, so classDetailInfoSchedule is set when data is read below.
        this.share_media = share_media;
        if (!mShareAPI.isInstall(this, share_media)) {
            ToastUtils.showShort(getResources().getString(R.string.noInstall));
            return;
        }
        // With a logo, the logo URL is shared directly and no permission is needed. Without one,
        // the default image needs storage access: if it is granted the share runs at once, after
        // an earlier denial the settings dialog opens, and otherwise permission is requested with
        // code 8194.
        if (!TextUtils.isEmpty(classDetailInfoSchedule.data.classLogoUrl)) {
            UMImage image = new UMImage(this, classDetailInfoSchedule.data.classLogoUrl);
            share(image);
        } else {
            String[] mPerms = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, mPerms)) {
                shareDefaultImg();
            } else if (EasyPermissions.somePermissionDenied(this, mPerms)) {
                showPermissionSettingDialog(R.string.abc_permission_storage_code);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.abc_permission_storage_code),
                        R.string.abc_allow, R.string.abc_deny, 8194, mPerms);
            }
        }
    }

    @Override
    public void onShareImChat() {
        //分享到IM 群聊
        ClassDetailInfoSchedule.DataBean shareData = classDetailInfoSchedule.data;
        if (shareData != null) {
            // TYPE_CLASS tells the target picker that the whole class data is passed as
            // the shared content.
            ShareTargetSelectActivity.startShareTargetSelectActivity(this,
                    ShareTargetSelectActivity.TYPE_CLASS,
                    shareData);
        }
    }


    /**
     * 文字变色
     *
     * @return 前后两段文字颜色不同的字符串
     */
    public SpannableString diffColorString(String stringBefore, String stringAfter) {
        // The first span colors the prefix and the second the rest. Example: "Start: " (7 chars)
        // plus "10:00" gives b2 on 0–7 and b3 on 7–12; an empty second part leaves the second span
        // empty.
        String string = stringBefore + stringAfter;
        SpannableString spString = new SpannableString(string);
        spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b2)), 0, stringBefore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b3)), stringBefore.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }


    private void joinRoom(ClassScheduleMo item, boolean isBack) {
        // The user is read again at join time, and a missing user clears the login state instead
        // of opening the room.
        UserMo userMo = SharePreferencesUtil.getInstance(ClassDetailActivity.this).getUserMo();
        if (userMo == null) {
            ErrorDataResult.cleanLogin();
            return;
        }

        // Each join attempt is recorded with the user, course, type and status.
        CommonUtil.recordClass(userMo.id, item.id, item.typeId, item.courseStatus);

        // Start and end times are shifted by the app's del_time before use. Example: endTime 10000
        // and del_time 200 give 9800.
        ABCLiveUIHelp abcLiveUIHelp = ABCLiveUIHelp.init()
                .setUserID(String.valueOf(userMo.id))
                .setUserName(userMo.nickName)
                .setIsPlayLive(true)//请勿修改此参数
                .setDefaultOpenCamera(false)
                .setDefaultOpenMic(true)
                .setUserAvatarUrl(userMo.avatarUrl)
                .setEndTime(item.endTime - BaseApiApp.getInstance().del_time)
                .setStartTime(item.startTime - BaseApiApp.getInstance().del_time);
        // The class's teacher always enters, with isBack passed on; any other user enters only
        // when isBack is true, and nothing happens otherwise.
        if (userMo.id == item.teacherId) {
            if (isBack) {
                CommonUtil.startLiveActivity(ClassDetailActivity.this, abcLiveUIHelp, item.getRoomMo(), false, true);
            } else {
                CommonUtil.startLiveActivity(ClassDetailActivity.this, abcLiveUIHelp, item.getRoomMo(), false, false);
            }
        } else {
            if (isBack) {
                CommonUtil.startLiveActivity(ClassDetailActivity.this, abcLiveUIHelp, item.getRoomMo(), false, true);
            }
        }
    }


    private void playBackLive(ClassScheduleMo item) {
        // Playback opens only when the course has at least one recorded video; otherwise a toast
        // says there is nothing to play.
        if (item != null && item.recordVideo != null && item.recordVideo.size() > 0) {
            PlayBackLiveActivity.startPlayBackLiveActivity(this, item.recordVideo, item.title);
        } else {
            ToastUtils.showShort(getString(R.string.no_video_back_play));
        }
    }


    /////获取群会话
    private void getConversion(ClassDetailInfoSchedule.DataBean item) {
        // The lookup runs only while the IM client is connected; otherwise nothing happens and the
        // group button keeps its current visibility.
        if (ABCIMClient.getInstance().getConnectState() == ABCConnectState.STATE_CONNECTED) {
            ABCIMClient.getInstance().getConversation(ConversationType.GROUP, String.valueOf(item.imGroupId), new ABCResultCallback<ABCConversation>() {
                @Override
                public void onSuccess(ABCConversation conversation) {
                    LogUtils.i("pq", "课程会话:" + conversation);
                    // A null conversation means there is none for the group yet, so one is built
                    // from the class's group fields and created.
                    if (conversation != null) {
                        abcConversation = conversation;
                        mIvGoGroup.setVisibility(View.VISIBLE);
                    } else {
                        CourseGroupMo courseGroupMo = new CourseGroupMo();
                        courseGroupMo.id = item.imGroupId;
                        courseGroupMo.title = item.imGroupName;
                        courseGroupMo.avatarUrl = item.imGroupAvatarUrl;
                        doCreateConversation(courseGroupMo);
                    }
                }

                @Override
                public void onError(ABCErrorCode errorCode) {
                    mIvGoGroup.setVisibility(View.GONE);
                }
            });
        }
    }

    ///////创建群会话
    private void doCreateConversation(CourseGroupMo item) {
        // The conversation uses the group id as its id, the group title and avatar, the current
        // time and the GROUP type. On success it is stored and the group button is shown; on error
        // the button is hidden.
        if (ABCIMClient.getInstance().getConnectState() == ABCConnectState.STATE_CONNECTED) {
            ABCConversation conversation = new ABCConversation();
            conversation.setConversationId(String.valueOf(item.id));
            conversation.setConversationTitle(item.title);
            conversation.setTime(System.currentTimeMillis());
            conversation.setPortraitUrl(item.avatarUrl);
            conversation.setConversationType(ConversationType.GROUP);
            ABCIMClient.getInstance().createOrUpdateConversation(conversation, new ABCResultCallback<ABCConversation>() {
                @Override
                public void onSuccess(ABCConversation conversation) {
                    abcConversation = conversation;
                    mIvGoGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(ABCErrorCode errorCode) {
                    mIvGoGroup.setVisibility(View.GONE);
                }
            });
        }
    }

}
