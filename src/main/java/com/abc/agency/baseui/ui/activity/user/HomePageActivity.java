/*
 * Shows a user's home page in a PeopleIntroduceView. The view is set up from the intent's user id
 * and is-mine flag, then filled when the home-page request returns. The view calls back through
 * OnWeiTalkListener, and this activity routes those calls to the preview page, the share utility
 * or the chat share-target picker. The right title text opens the recommend-teacher screen.
 */
package com.abc.agency.baseui.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.resp.HomePageResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.weitalk.OnWeiTalkListener;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;
import com.abc.agency.baseui.ui.activity.weitalk.RecommendWeiTalkerActivity;
import com.abc.agency.baseui.ui.widget.homepage.PeopleIntroduceView;
import com.abc.agency.baseui.utils.share.ShareUtil;
import com.norletia.imkit.ui.ShareTargetSelectActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A teacher's home page: the profile head and the teacher's micro-lessons; the user's own page
 * also offers the micro-talk teacher application.
 */
public class HomePageActivity extends ActionBarActivity implements OnWeiTalkListener {
    private static final String USER_ID = "user_id";
    private static final String IS_MINE = "is_mine";
    private PeopleIntroduceView peopleIntroduceView;

    public static void startHomePageActivity(Context context, long userId, boolean isMine) {
        context.startActivity(new Intent(context, HomePageActivity.class).putExtra(USER_ID, userId).putExtra(IS_MINE, isMine));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.home_page);
        showBackIcon();
        setRightText(getString(R.string.recommend_wei_talker),
                v -> RecommendWeiTalkerActivity.startRecommendWeiTalkerActivity(this), R.color.b7);
        // -1 when the starter gave no id; the same value goes to the view and to the request.
        long userId = getIntent().getLongExtra(USER_ID, -1);
        peopleIntroduceView = new PeopleIntroduceView(this);
        peopleIntroduceView.setOnWeiTalkListener(this);
        // Defaults to false, so the page is shown as someone else's unless the starter says
        // otherwise.
        peopleIntroduceView.setIsMine(getIntent().getBooleanExtra(IS_MINE, false));
        peopleIntroduceView.setTeacherId(userId);
        setContentView(peopleIntroduceView);
        // The request runs on an IO thread and delivers its result on the main thread. The view is
        // filled only when it succeeds.
        BaseApiApp.apiService(ApiService.class).apiGetHomePage(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<HomePageResp>(this) {
                    @Override
                    protected void onSuccess(HomePageResp resp) {
                        peopleIntroduceView.setData(resp.data);
                    }
                });
    }

    @Override
    public void onItemClickListener(MicroMo mo) {
        // A tapped micro-lesson opens its shareUrl in the web preview.
        MicroWebPreviewActivity.startSmallWeiKePreviewActivity(this, mo.shareUrl);
    }

    @Override
    public void onShare(SHARE_MEDIA media, MicroMo mo) {
        // Shares to the chosen external platform through ShareUtil; the chat target goes through
        // onShareChat instead.
        ShareUtil.startShareMicro(this, media, mo);
    }

    @Override
    public void onShareChat(MicroMo mo) {
        ShareTargetSelectActivity.startShareTargetSelectActivity(this, ShareTargetSelectActivity.TYPE_MICRO, mo);
    }
}
