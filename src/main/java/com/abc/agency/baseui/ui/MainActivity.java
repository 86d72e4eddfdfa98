/*
 * Runs the main teacher screen: a four-page pager of tab fragments kept in step with a radio group
 * of tab buttons, plus the startup work around it. onCreate first forwards intent extras that name
 * another screen, then binds views, and initCreate registers push, handles preview or upload
 * intents, asks the presenter for user data and builds the tabs. Presenter results come back
 * through onSuccess, which refreshes the "mine" tab or shows a free-time gift dialog. Bus events
 * refresh the user or the chat unread badge. Two back presses within a second either kill the
 * process or move the task to the back.
 */
package com.abc.agency.baseui.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.FreeDurationResp;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.App;
import com.abc.agency.baseui.ErrorDataResult;
import com.abc.agency.baseui.HotFix;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.user.UserPresenter;
import com.abc.agency.baseui.service.UploadWeiKeService;
import com.abc.agency.baseui.ui.activity.AssistantListActivity;
import com.abc.agency.baseui.ui.activity.BaseActivity;
import com.abc.agency.baseui.ui.activity.CourseDetailActivity;
import com.abc.agency.baseui.ui.activity.PDFPreviewActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.abc.agency.baseui.ui.fragment.BaseFragment;
import com.abc.agency.baseui.ui.fragment.tab.TabCloudFragment;
import com.abc.agency.baseui.ui.fragment.tab.TabHomeFragment;
import com.abc.agency.baseui.ui.fragment.tab.TabMineFragment;
import com.abc.agency.baseui.ui.view.NoScrollViewPager;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.agency.baseui.utils.share.ShareUtil;
import com.norletia.im.push.notification.ABCNotificationInterface;
import com.norletia.imkit.system.SystemMessage;
import com.norletia.imkit.ui.OpenClassListener;
import com.norletia.imkit.ui.TabConversationFragment;
import com.norletia.imkit.util.CheckVersionHelp;
import com.norletia.imkit.util.IMUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.norletia.common.util.util.ConvertUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OpenClassListener {
    private static final int FREE_DURATION = 1;
    /**
     * Request code for the storage permission request; onPermissionsDenied reacts only to this
     * code.
     */
    protected final static int WRITE_EXTERNAL_STORAGE_CODE = 8;

    /**
     * Page count used for the fragment list capacity, the adapter count and the offscreen limit,
     * so it must equal the four fragments added in initFragments and the four indices mapped in
     * initView.
     */
    private static final int TAB_SIZE = 4;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.rb_tab_mine)
    RadioButton rbTabMine;
    @BindView(R.id.rb_tab_cloud)
    RadioButton rbTabCloud;
    @BindView(R.id.rb_tab_class_schedule)
    RadioButton rbTabCourseSchedule;
    /**
     * Not bound by ButterKnife; initCreate looks it up by id as a badge button so the unread count
     * can be drawn on it.
     */
    private BGABadgeRadioButton rbTabChat;

    private TabHomeFragment mTabHomeFragment;
    private TabMineFragment mTabMineFragment;
    private TabConversationFragment mTabChatFragment;

    private TabCloudFragment mTabCloudFragment;

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    private FragmentPageAdapter mFragmentPageAdapter;
    /**
     * List order fixes the page index: 0 home, 1 cloud, 2 chat, 3 mine, matching the radio mapping
     * in initView and onPageSelected.
     */
    private List<BaseFragment> mFragments;
    /**
     * Assigned only in getPresenter, which creates it on first call and then returns the same
     * instance.
     */
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags the main screen as created before the base class setup runs; onDestroy clears it
        // again with setMainDestory.
        App.getInstance().setMainCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_main);
        // Reads only the launch intent, so it can run before view binding; any screen it starts
        // opens above this one.
        messageJumpTo();
        // Must come before initCreate, because initView and initFragments use the bound pager and
        // radio views.
        ButterKnife.bind(this);
        initCreate();
    }

    private void initCreate() {
        initXGPush();
        initIntent(this.getIntent());
        // initUserSetting and registerUser call mUserPresenter directly, so getPresenter must
        // already have run by this point.
        initUserSetting();
        isCanSDCardPer();
        registerUser();
        tintManager.setStatusBarVisibility(View.VISIBLE);
        tintManager.setTintColor(R.drawable.teacher_course_ting_bar);
        // initView attaches the radio and page listeners before initFragments sets the adapter.
        initView();
        initFragments();
        // Registers the @Subscribe methods for agency change and unread count events; onDestroy
        // unregisters them.
        RxBus.get().register(MainActivity.this);
        //清除所有的通知
        ABCNotificationInterface.removeAllPushNotification(MainActivity.this);

        CheckVersionHelp.getInstance().checkVersion(MainActivity.this, false);

        rbTabChat = (BGABadgeRadioButton) findViewById(R.id.rb_tab_chat);
        // Dragging the badge away marks every conversation read and broadcasts "MAKE_ALL_READ" so
        // other listeners can update.
        rbTabChat.setDragDismissDelegage(badgeable -> {
            IMUtil.getInstance().makeAllRead();
            RxBus.get().post("MAKE_ALL_READ", new Object());
        });

        // Posted so the button has been measured; the badge margin is half the width in dp minus
        // 20, e.g. 200px at density 2 gives px2dp(100) = 50, so 30dp.
        rbTabChat.post(() -> {
            int width = rbTabChat.getMeasuredWidth();
            rbTabChat.getBadgeViewHelper().setBadgeHorizontalMarginDp(ConvertUtils.px2dp(width / 2) - 20);
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the created flag and stops bus delivery so events no longer reach this finished
        // activity.
        App.getInstance().setMainDestory();
        RxBus.get().unregister(this);
    }

    private void initUserSetting() {
        mUserPresenter.getUserSettingInfo();
    }

    private void registerUser() {
        // Only a launch carrying register_user=true asks for the free duration, whose
        // FreeDurationResp onSuccess turns into the gift dialog.
        if (getIntent().getBooleanExtra("register_user", false)) {

            mUserPresenter
                    .getFreeDuration();

        }
    }

    /**
     * 判断从什么页面跳转进来的
     */
    private void messageJumpTo() {
        Intent intent = getIntent();
        // Codes: 1 and 2 open course detail for courseId, 5 opens the message list, 9 opens it
        // passing the code on, 10 opens the assistant list; -1 (absent) or any other code does
        // nothing.
        final int goalActivity = intent.getIntExtra("goal_activity", -1);
        if (goalActivity != -1) {
            if (goalActivity == 1) {
                //上课
                int courseId = intent.getIntExtra("courseId", -1);
                // A missing courseId stays -1 and no screen opens.
                if (courseId != -1) {
                    CourseDetailActivity.startCourseDetailActivity(MainActivity.this, -1, courseId);
                }
            } else if (goalActivity == 2) {
                //上课提醒
                int courseId = intent.getIntExtra("courseId", -1);
                if (courseId != -1) {
                    CourseDetailActivity.startCourseDetailActivity(MainActivity.this, -1, courseId);
                }
            } else if (goalActivity == 5) {
                //消息页面
                Intent messageIntent = new Intent(MainActivity.this, MessageActivity.class);
                startActivity(messageIntent);
            } else if (goalActivity == 9) {
                Intent messageIntent = new Intent(MainActivity.this, MessageActivity.class);
                messageIntent.putExtra("goal_activity", goalActivity);
                startActivity(messageIntent);
            } else if (goalActivity == 10) {
                // Code 10 reads its id from the same "courseId" key as the course cases.
                int noticId = intent.getIntExtra("courseId", -1);
                if (noticId != -1) {
                    AssistantListActivity.startAssistantListActivity(MainActivity.this, noticId);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initXGPush() {
        UserMo userMo = SharePreferencesUtil.getInstance(this).getUserMo();
        // Push debug output is turned on only while that logging flag is set.
        if (com.sina.weibo.sdk.utils.LogUtil.sIsLogEnable) {
            XGPushConfig.enableDebug(this, true);
        }
        // A stored user registers push under its id as the account; with no stored user the login
        // state is cleared instead.
        if (userMo != null) {
            XGPushManager.registerPush(getApplicationContext(), String.valueOf(userMo.id));
        } else {
            ErrorDataResult.cleanLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets view and upload intents here too; messageJumpTo is not rerun, so
        // goal_activity extras on a new intent have no effect.
        initIntent(intent);
    }

    private void initIntent(Intent intent) {
        String action = intent.getAction();
        // A VIEW intent is treated as a document link and its data string is handed to the PDF
        // preview unchanged.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            PDFPreviewActivity.startPDFPreviewActivity(MainActivity.this, intent.getDataString(), false, -1);
        } else {
            Parcelable weiKe = intent.getParcelableExtra("WEI_KE");
            // instanceof is false for null, so only a real WeikeMo starts the upload service and
            // the switch to the first tab.
            if (weiKe != null && weiKe instanceof WeikeMo) {
                UploadWeiKeService.startUploadService(MainActivity.this, (WeikeMo) weiKe);
                changeSelectWeike();
            }
        }
    }

    private void changeSelectWeike() {
        // On first launch initIntent runs before initFragments, so mTabHomeFragment is still null
        // and the tab switch is skipped; it only takes effect from onNewIntent.
        if (viewPager != null && mTabHomeFragment != null) {
            viewPager.setCurrentItem(0, false);
            mTabHomeFragment.setCurrentItem(0, false);
        }
    }

    private void initFragments() {
        // Add order sets page positions, so changing it also requires changing the index mappings
        // in initView.
        mFragments = new ArrayList<>(TAB_SIZE);

        mTabHomeFragment = new TabHomeFragment();
        mTabMineFragment = new TabMineFragment();
        mTabChatFragment = new TabConversationFragment();

        mTabCloudFragment = new TabCloudFragment();

        mFragments.add(mTabHomeFragment);
        mFragments.add(mTabCloudFragment);
        mFragments.add(mTabChatFragment);
        mFragments.add(mTabMineFragment);
        mFragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mFragmentPageAdapter);
        // The mine fragment gets no open-class listener; the home and chat ones are set again when
        // their pages are selected.
        mTabChatFragment.setOpenClassListener(this);
        mTabHomeFragment.setOpenClassListener(this);
        mTabCloudFragment.setOpenClassListener(this);
    }


    private void initView() {
        // Set before the change listener is attached, so it does not trigger a page switch.
        rbTabCourseSchedule.setChecked(true);
        // Maps the checked button to a page without animation; an unknown id falls back to page 0.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            int index = -1;
            switch (checkedId) {

                case R.id.rb_tab_class_schedule:
                    index = 0;
                    break;

                case R.id.rb_tab_cloud:
                    index = 1;
                    break;

                case R.id.rb_tab_chat:
                    index = 2;
                    break;


                case R.id.rb_tab_mine:
                    index = 3;
                    break;
                default:
                    index = 0;
            }
            viewPager.setCurrentItem(index, false);
        });

        // A limit of 4 keeps all other three pages alive, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(TAB_SIZE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with the page, sets the status bar tint and logs
                // an analytics event; checking an already checked button does not fire the group
                // listener again.
                switch (position) {

                    case 0:
                        rbTabCourseSchedule.setChecked(true);
                        mTabHomeFragment.setOpenClassListener(MainActivity.this);
                        tintManager.setTintColor(R.drawable.gradient_main_tab);
                        //我的课程页面埋点
                        ABCDotUtil.onEvent(MainActivity.this, "tabCourse");
                        //我的课程老师页面访问数
                        ABCDotUtil.onEvent("zhuye_mycourse_click");
                        break;

                    case 1:
                        rbTabCloud.setChecked(true);
                        tintManager.setTintColor(R.drawable.gradient_main_tab);
                        //云微课页面埋点
                        ABCDotUtil.onEvent(MainActivity.this, "tabWeiKe");
                        break;

                    case 2:
                        rbTabChat.setChecked(true);
                        mTabChatFragment.setOpenClassListener(MainActivity.this);
                        tintManager.setTintColor(R.drawable.gradient_main_tab);
                        ABCDotUtil.onEvent("zhuye_myWeijiang_click");

                        //聊天页面埋点
                        ABCDotUtil.onEvent(MainActivity.this, "tabMessage");
                        break;

                    case 3:
                        rbTabMine.setChecked(true);
                        // The mine page is the only one with its own tint.
                        tintManager.setTintColor(R.drawable.teacher_user_ting_bar);
                        //我的页面埋点
                        ABCDotUtil.onEvent(MainActivity.this, "tabMine");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUserPresenter != null) {
            // Re-fetches the user on every resume; the UserMo result updates the mine tab through
            // onSuccess.
            mUserPresenter.getUserMo();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Subscribe(tags = {@Tag("system_change_agency")}, thread = EventThread.MAIN_THREAD)
    public void onChangeAgency(SystemMessage systemMessage) {
        LogUtils.i("pq", "MainActivity,机构切换");
        if (mUserPresenter != null) {
            mUserPresenter.getUserMo();
        }
    }

    /**
     * 未读消息
     *
     * @param allUnRead
     */
    @Subscribe(tags = {@Tag("AllUnRead")}, thread = EventThread.MAIN_THREAD)
    public void onAllUnRead(Integer allUnRead) {

        // Zero hides the badge; counts above 99 show "99+", so 150 shows "99+" and 7 shows "7".
        if (allUnRead == 0) {
            rbTabChat.hiddenBadge();
        } else {
            String unReadMsg = "";
            if (allUnRead > 99) {
                unReadMsg = "99+";
            } else {
                unReadMsg = String.valueOf(allUnRead);
            }
            rbTabChat.showTextBadge(unReadMsg);
        }


    }

    @Override
    protected BasePresenter getPresenter() {
        // Creating the presenter here is why the fields that use it can be null before this first
        // call.
        if (mUserPresenter == null) {
            mUserPresenter = new UserPresenter(this);
        }
        return mUserPresenter;
    }

    @Override
    public void onSuccess(Object... objs) {

        // Dispatches on the type of the first result: UserMo refreshes the mine tab,
        // FreeDurationResp shows the gift dialog, and any other type is ignored.
        if (objs[0] instanceof UserMo) {
            UserMo userMo = (UserMo) objs[0];
            if (mTabMineFragment != null) {
                mTabMineFragment.updateUserInfo(userMo);
            }
        } else if (objs[0] instanceof FreeDurationResp) {
            FreeDurationResp resp = (FreeDurationResp) objs[0];

            // Builds the message from three spans; only the middle one, resp.data followed by the
            // hour unit, is colored c5, e.g. data 2 gives "2" plus the hour string.
            List<Span> spans = new ArrayList<>();
            spans.add(new Span.Builder(getString(R.string.give_you))
                    .build());
            spans.add(new Span.Builder(String.valueOf(resp.data) + getString(R.string.hour_time))
                    .foregroundColor(ContextCompat.getColor(this, R.color.c5))
                    .build());
            spans.add(new Span.Builder(getString(R.string.free_time))
                    .build());
            CharSequence content = Trestle.getFormattedText(spans);

            // Confirming opens the web page at Env.BS_WEB.
            WarnDialog warnDialog = new WarnDialog(this, "", getString(R.string.go_website), () -> {

                CommonWebActivity.startWebActivity(this, Env.BS_WEB);

            });

            warnDialog.show();

            // Icon, title, content and tips are applied after show() has been called.
            warnDialog.setIcon(R.drawable.ic_ls_present_default);
            warnDialog.setTitle(getString(R.string.new_privileges));
            warnDialog.setContent(content);
            warnDialog.setTips(getString(R.string.go_website_no_time));

        }

    }


    /**
     * Serves fragments from mFragments by position; the count is fixed at TAB_SIZE, so the list
     * must hold exactly that many.
     */
    class FragmentPageAdapter extends FragmentPagerAdapter {


        FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_SIZE;
        }
    }

    /**
     * 检测SDCard读写权限
     */
    private boolean isCanSDCardPer() {
        // Returns true only when both storage permissions are already held; otherwise it opens the
        // settings dialog or a request and returns false.
        boolean hasSDCardPer = false;
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            hasSDCardPer = true;
        } else if (EasyPermissions.somePermissionDenied(this, perms)) {
            // 已被拒绝且选择不再提示
            showReadSDCardSettingDialog();
        } else {
            // A refusal of this request comes back through onPermissionsDenied with
            // WRITE_EXTERNAL_STORAGE_CODE.
            EasyPermissions.requestPermissions(this, getString(R.string.abc_permission_storage_code), R.string.abc_allow,
                    R.string.abc_deny, WRITE_EXTERNAL_STORAGE_CODE, perms);
        }
        return hasSDCardPer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                onOpenCourse(1, null, null);
            }
        }
        // Every result, request code 2001 included, is also passed to ShareUtil so share callbacks
        // arrive.
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    protected void showReadSDCardSettingDialog() {
        // Offers a path to the app settings screen to grant storage access.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.abc_dialog_hint)
                .setPositiveButton(R.string.abc_go_setting)
                .setRationale(R.string.abc_external_storage_granted)
                .setNegativeButton(R.string.abc_cancel)
                .build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_CODE) {
            showReadSDCardSettingDialog();
        }
    }

    @Override
    public boolean isCustomizeTinBar() {
        return true;
    }

    /**
     * 打开上课
     */
    @Override
    public void onOpenCourse(int type, String picPath, String content) {

    }

    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the toast.
     */
    private long exitTime = 0;

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Presses more than 1000ms apart show the toast and restart the window, e.g. 1500ms
            // apart; a second press within it, e.g. 800ms, exits.
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                ToastUtils.showShort(getString(R.string.back_app));
                exitTime = System.currentTimeMillis();
            } else {
                // The HotFix flag chooses between killing the process and only moving the task to
                // the background.
                if (HotFix.getInstance(this).isBackFinish) {
                    int pid = android.os.Process.myPid();
                    android.os.Process.killProcess(pid);
                    System.exit(0);
                } else {
                    moveTaskToBack(true);
                }

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
