/*
 * Shows a paged micro-lesson list loaded through getListMySelf in a refreshable recycler, with a
 * stack of upload status rows above it, one row per lesson being pushed. The presenter calls back
 * into the IWeiTalkView methods, which fill, extend or empty the adapter, and pageNo lets
 * load-more ask for the next page. Upload state comes from RxBus events and from locally stored
 * lessons at start-up. setUploadEvent keeps the uploads map of id to hint TextView in step with
 * hintView's children. A title-bar button opens a popup for choosing one of two lesson kinds to
 * create.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.weiTalk.RecommendWeiTalkResponse;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.weitalk.IWeiTalkView;
import com.abc.agency.baseui.presenter.weitalk.OnWeiTalkListener;
import com.abc.agency.baseui.presenter.weitalk.WeiTalkHelper;
import com.abc.agency.baseui.presenter.weitalk.WeiTalkPresenter;
import com.abc.agency.baseui.service.UploadWeiKeService;
import com.abc.agency.baseui.ui.activity.BaseActivity;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.AddPhoneActivity;
import com.abc.agency.baseui.ui.activity.weke.WekeSectionCreateActivity;
import com.abc.agency.baseui.ui.adapter.WeiTalkAdapter;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.ui.view.menupopwindow.MenuPopupWindow;
import com.abc.agency.baseui.ui.view.menupopwindow.PopupWindowMenuMo;
import com.abc.agency.baseui.ui.wb.WeikeActivity;
import com.abc.agency.baseui.ui.widget.CommonBottomDialog;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.abc.agency.baseui.upload.WeikeManager;
import com.abc.agency.baseui.utils.share.ShareUtil;
import com.norletia.imkit.ui.OpenClassListener;
import com.norletia.imkit.ui.ShareTargetSelectActivity;
import com.abcui.sdk.wbui.util.PaperType;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.shizhefei.guide.GuideHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabMicroFragment extends ActionBarFragment<WeiTalkPresenter> implements IWeiTalkView, OnWeiTalkListener {

    @BindView(com.norletia.famous.room.R.id.recycler_view)
    RefreshLoadRecyclerView mRecyclerView;

    @BindView(R.id.hint_view)
    LinearLayout hintView;

    /**
     * Created in initData; the null checks in the presenter callbacks guard calls that arrive
     * before that.
     */
    private WeiTalkAdapter mAdapter;

    private OpenClassListener mOpenClassListener = null;
    /**
     * Last page handed to setUserMicroList; load-more asks for pageNo + 1, so once page 3 has
     * arrived the next scroll requests page 4.
     */
    private int pageNo = 1;
    private long uid = 0;
    private static final String WEI_KE_GUIDE = "wei_ke_guide";
    /**
     * Read from preferences in initData and set after the guide shows, so the guide appears at
     * most once across launches.
     */
    private boolean hasShowGuide = false;
    /**
     * Title-bar right image returned by setRightImage; it anchors the creation popup and is the
     * view the guide highlights.
     */
    private View mGuideView;
    private MenuPopupWindow mCourseOptionPopupWindow;
    private ArrayList<PopupWindowMenuMo> mCourseOptions;
    /**
     * Maps lesson id to the hint row for its upload; created lazily in setUploadEvent, and entries
     * are dropped on success or delete, so a later event for the same id builds a fresh row.
     */
    private Map<Long, TextView> uploads;
    @BindView(R.id.fl_start_course)
    FrameLayout mStartRecord;
    /**
     * Only one failure dialog at a time: showUploadFileDialog dismisses the previous one before
     * replacing it.
     */
    CommonBottomDialog uploadFailDialog;
    private WeiTalkHelper weiTalkHelper;


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_weke, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the @Subscribe methods receive events for the fragment's whole
        // lifetime; onDestroy unregisters to match.
        RxBus.get().register(this);
        LogUtils.d("BaseFragment", "onCreate:");
        
        CrashReport.setUserSceneTag(getActivity(), 62973);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        LogUtils.d("BaseFragment", "onCreateView: ");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        UserMo userMo = SharePreferencesUtil.getInstance(getContext()).getUserMo();
        if (userMo != null) {
            uid = userMo.id;
        }
        // Refetches page 1 on every resume, after refreshing uid from the stored user.
        mPresenter.getListMySelf(1);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("BaseFragment", "onDestroy: ");
        RxBus.get().unregister(this);
        super.onDestroy();

    }

    private void showGuide() {
        if (!hasShowGuide) {
            GuideHelper guideHelper = new GuideHelper(getActivity());
            GuideHelper.TipData pageData = new GuideHelper.TipData(R.drawable.guide_create_wei_ke, Gravity.BOTTOM | Gravity.LEFT,
                    new View[]{mGuideView}
            );
            pageData.setLocation(0, 0);
            guideHelper.addPage(pageData);
            guideHelper.show(false);
            hasShowGuide = true;
            // Persisting the flag makes initData read true on later launches, so the guide is
            // skipped.
            SharePreferencesUtil.getInstance(getActivity()).setGuide(WEI_KE_GUIDE, true);
        }
    }

    /**
     * Upload pushes arrive on the main thread and go through the same row logic as locally stored
     * lessons.
     */
    @Subscribe(tags = {@Tag(value = "PUSH_WEIKE")}, thread = EventThread.MAIN_THREAD)
    public void onWeiKeRefrsh(WeikeMo weikeMo) {
        setUploadEvent(weikeMo, weikeMo.pushStatus);
    }

    @Subscribe(tags = {@Tag(value = "wei_ke_edit_success")}, thread = EventThread.MAIN_THREAD)
    public void onEditWeiKeSuccess(Integer event) {
        LogUtils.i("BaseFragment", "edit success to refresh");
        mPresenter.getListMySelf(1);

    }

    @Subscribe(tags = {@Tag(value = "rxbus_tag_org_select")}, thread = EventThread.MAIN_THREAD)
    public void onOrgSelected(Object event) {
        LogUtils.i("pq", "\u673a\u6784\u5207\u6362");
        // Any selection event reloads from page 1, whatever the event object carries.
        mPresenter.getListMySelf(1);
    }

    @Override
    protected void initData() {
        showContentLoading();
        // Must run before the title-bar listener below, which shows mCourseOptionPopupWindow on
        // click.
        initCoursePopupWindow();
        hasShowGuide = SharePreferencesUtil.getInstance(getActivity()).getGuide(WEI_KE_GUIDE);
        mGuideView = mTitleBar.setRightImage(R.drawable.ic_navbar_open_white, v -> {
            mCourseOptionPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
            ABCDotUtil.onEvent(getActivity(), "createWeiKe");
            ABCDotUtil.onEvent("createWj_click");
        });
        // Posting defers showGuide until the title view has been laid out, so the guide can find
        // where it sits.
        mGuideView.post(this::showGuide);
        mAdapter = new WeiTalkAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter, new LinearLayoutManager(getActivity()));
        // Adds a row for each locally stored lesson with its saved pushStatus.
        initFailWeike();
        // Built after the adapter and presenter exist, because it takes both.
        weiTalkHelper = new WeiTalkHelper(getActivity(), mAdapter, mPresenter, this);
        weiTalkHelper.setCanDel(true);
        mStartRecord.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                UserMo userMo = SharePreferencesUtil.getInstance(activity).getUserMo();
                // With no stored user or an empty mobile number the user must add a phone first;
                // otherwise the open-class screen starts.
                if (userMo == null || TextUtils.isEmpty(userMo.mobile)) {
                    AddPhoneActivity.startAddPhoneActivity(activity, 2001);
                } else {
                    OpenClassActivity.startOpenClassActivity(activity, 0, null, 0,
                                null, null);
                    ABCDotUtil.onEvent(activity, "bookCreate");
                }

            }
        });

    }


    public void setOpenClassListener(OpenClassListener openClassListener) {
        this.mOpenClassListener = openClassListener;
    }

    public void initFailWeike() {
        WeikeManager.getInstance().getAllLocalWeike(weikeMos -> {
            for (WeikeMo weikeMo : weikeMos) {
                setUploadEvent(weikeMo, weikeMo.pushStatus);
            }
        });
    }

    private void initCoursePopupWindow() {
        mCourseOptions = new ArrayList<>();
        // Ids 2 and 1 are what the click switch below dispatches on; id 2 is listed first.
        mCourseOptions.add(new PopupWindowMenuMo(getString(R.string.img_weike), 2));
        mCourseOptions.add(new PopupWindowMenuMo(getString(R.string.whiteboard_weike), 1));
        mCourseOptionPopupWindow = new MenuPopupWindow(getActivity());
        mCourseOptionPopupWindow.setOnItemClickListener(mo -> {
            switch (mo.id) {
                case 2: //图片微课
                    WekeSectionCreateActivity.startWekeSectionCreateActivity(getActivity(), 7, 0, new MicroMo());
                    ABCDotUtil.onEvent(getActivity(), "picWeike");
                    break;
                case 1: //白板微课
                    WeikeMo weikeMo = new WeikeMo();
                    weikeMo.setAppType(1);
                    // A whiteboard lesson starts with app type 1 and 16:9 landscape paper before
                    // its editor opens.
                    weikeMo.setPaper_type(PaperType.LANDSCAPE_16_9.value());
                    WeikeActivity.startWeikeActivity(getActivity(), weikeMo, 2);
                    ABCDotUtil.onEvent(getActivity(), "whiteBoardWeike");
                    break;
            }
            // Dismissed on every click, including an id that matches neither case.
            mCourseOptionPopupWindow.dismiss();
        });
        mCourseOptionPopupWindow.setData(mCourseOptions);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                mPresenter.getListMySelf(1);
            }

            @Override
            public void onLoadListener() {
                // pageNo only advances when setUserMicroList receives data, so a failed load-more
                // asks for the same page again.
                mPresenter.getListMySelf(pageNo + 1);
            }
        });
    }

    @Override
    protected WeiTalkPresenter getPresenter() {
        return new WeiTalkPresenter(getActivity());
    }

    @Override
    public void onError(Object... args) {
        super.onError(args);
        // args[0] must be an Integer action code; 1 is the lesson list request, and args[1] then
        // carries the Throwable and args[2] the requested page.
        if (!(args[0] instanceof Integer)) {
            return;
        }
        int action = (int) args[0];
        switch (action) {
            case 1://微课列表
                // A failure on page 1 replaces the list with an error empty state whose button
                // retries page 1; a failure on a later page keeps the loaded items and passes the
                // Throwable to setFail.
                if ((int) args[2] == 1) {
                    if (mRecyclerView != null && mAdapter != null) {
                        mRecyclerView.refreshComplete();
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.loading_fail), true, v -> {
                            mPresenter.getListMySelf(1);
                        }, getString(R.string.player_again));
                        mRecyclerView.setEmptyImage(R.drawable.nowifi);
                    }

                } else {
                    mRecyclerView.setFail((Throwable) args[1]);
                }
                break;

        }
    }

    @Override
    public void setRecommendData(int type, RecommendWeiTalkResponse.DataBean dataBean) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share flows started here get their callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Creates or updates the hint row for one lesson and renders it by status: 0 shows progress, 1
     * shows success and removes the row after a second, -1 shows failure and makes the row open
     * the retry or delete dialog; any other value only retags the row.
     */
    public void setUploadEvent(WeikeMo weikeMo, int status) {
        if (uploads == null) {
            uploads = new HashMap<>();
        }
        if (!uploads.containsKey(weikeMo.id)) {
            // The inflated root is cast to TextView, so view_upload_hint must have a TextView as
            // its root.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_upload_hint, null);
            view.setTag(weikeMo);
            uploads.put(weikeMo.id, (TextView) view);
            hintView.addView(view);
        } else {
            // Retagging keeps the newest WeikeMo on the row, so the progress text and the failure
            // dialog use the latest name and progress.
            uploads.get(weikeMo.id).setTag(weikeMo);
        }
        TextView textView = uploads.get(weikeMo.id);
        if (textView != null && textView.getTag() != null) {

            WeikeMo latest = (WeikeMo) uploads.get(weikeMo.id).getTag();
            switch (status) {
                case 0:
                    if (textView != null && textView.getTag() != null) {
                        // uploadProgress is a fraction: 0.5 gives (int)(0.5 * 100) = 50, and the
                        // text shows 50%.
                        textView.setText(getContext().getString(R.string.weike_upload_hint, latest.name, (int) (latest.uploadProgress * 100) + "%"));
                    }
                    break;
                case 1:
                    latest.currentPercent = 0;
                    textView.setText(getContext().getString(R.string.weike_upload_success, latest.name));
                    // The map entry goes at once, so a further event for this id builds a new row
                    // while the old one waits for the delayed message.
                    uploads.remove(weikeMo.id);
                    Message message = Message.obtain(mHandler, 0, textView);
                    // After 1000 ms mHandler removes this row and auto-refreshes the list.
                    mHandler.sendMessageDelayed(message, 1000);

                    break;
                case -1:
                    latest.currentPercent = 0;
                    textView.setText(getContext().getString(R.string.weike_upload_fail, latest.name));
                    // The tag is read at click time, so the dialog gets whichever WeikeMo was set
                    // most recently.
                    textView.setOnClickListener(v -> {
                        WeikeMo failed = (WeikeMo) v.getTag();
                        showUploadFileDialog(failed);
                    });
                    break;
            }

        }
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the fragment;
     * msg.obj is the row to remove, and both views are null-checked because the message runs a
     * second later.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (hintView != null) {
                hintView.removeView((View) msg.obj);
            }
            if (mRecyclerView != null) {
                mRecyclerView.autoRefresh(true);
            }
        }
    };

    private void showUploadFileDialog(final WeikeMo weikeMo) {
        if (uploadFailDialog != null) {
            uploadFailDialog.dismiss();
        }
        uploadFailDialog = new CommonBottomDialog(getContext());
        uploadFailDialog.setOnDialogListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onCreate() {
                // Row 0 is the lesson name, styled by configTextData; rows 1 and 2 are the
                // re-upload and delete actions handled in onItemClick.
                uploadFailDialog.setDataText(new String[]{weikeMo.name, getContext().getString(R.string.re_push_weike), getContext().getString(R.string.del_weike)});
                uploadFailDialog.configTextData(0, R.color.b4, R.dimen.f4);
            }

            @Override
            public void onItemClick(int position) {
                uploadFailDialog.dismiss();
                if (position == 1) {
                    // Re-upload is left to the upload service; the hint row stays in place here.
                    UploadWeiKeService.startUploadService(getContext(), weikeMo);
                } else if (position == 2) {
                    // Delete removes the row and its map entry, then deletes the lesson record
                    // through the DAO session.
                    TextView textView = uploads.get(weikeMo.id);
                    if (hintView != null) {
                        hintView.removeView(textView);
                        uploads.remove(weikeMo.id);
                    }
                    BaseApiApp.getInstance().getDaoSession().delete(weikeMo);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        uploadFailDialog.show();

    }


    @Override
    public void setUserMicroList(int pageNo, int total, List<MicroMo> microMoList) {
        // Stored so load-more knows the last page that arrived.
        this.pageNo = pageNo;
        hideContentLoading();
        mRecyclerView.refreshComplete();
        if (mAdapter != null) {
            // Page 1 replaces the list; any other page appends to it.
            if (pageNo == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(microMoList);
        }

    }

    @Override
    public void noMoreMicroList() {
        mRecyclerView.noMore(true);
    }

    @Override
    public void showMicroListEmpty() {
        if (mRecyclerView != null) {
            hideContentLoading();
            mRecyclerView.refreshComplete();
            // Load-more is turned off, and the empty state offers a button that opens lesson
            // creation.
            mRecyclerView.noMore(true);
            if (mAdapter != null) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.go_create_new_wei_ke), false, v -> {
                WekeSectionCreateActivity.startWekeSectionCreateActivity(getActivity(), 7, 0, new MicroMo());
            }, getString(R.string.new_mini_wei_ke));
            mRecyclerView.setEmptyImage(R.drawable.none_mirco_lesson);

        }
    }

    @Override
    public void onShare(SHARE_MEDIA type, MicroMo microMo) {
        // The cast requires the host activity to be a BaseActivity.
        ShareUtil.startShareMicro((BaseActivity) getActivity(), type, microMo);
    }

    @Override
    public void onShareChat(MicroMo microMo) {
        if (microMo != null) {

            ShareTargetSelectActivity.startShareTargetSelectActivity(getActivity(), ShareTargetSelectActivity.TYPE_MICRO,
                    microMo);
        }
    }

    @Override
    public void onItemClickListener(MicroMo microMo) {
        // Opens the preview on the lesson's shareUrl.
        MicroWebPreviewActivity.startSmallWeiKePreviewActivity(getActivity(), microMo.shareUrl);
    }


}
