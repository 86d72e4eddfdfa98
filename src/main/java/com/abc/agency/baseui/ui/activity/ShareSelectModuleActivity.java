/*
 * Shows a course's title and link and shares the link. The WeChat, Moments and QQ buttons go
 * through share(), which builds a web card and sends it with the Umeng share SDK; the chat button
 * hands the course to ShareTargetSelectActivity instead. The activity is its own share listener,
 * so each outcome ends in a toast, and onActivityResult passes results on to the SDK. The URL and
 * course come only from the intent that startShareSelectModuleActivity fills.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseui.R;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.imkit.ui.ShareTargetSelectActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a course's page: to WeChat, Moments or QQ as a web link, or to a chat.
 */
public class ShareSelectModuleActivity extends ActionBarActivity implements UMShareListener {

    /**
     * Intent extra keys; the starter and onCreate must use the same ones.
     */
    private static final String URL = "share_url";
    private static final String COURSE = "course_detail_mo";
    private String mUrl;
    private CourseDetailMo mCourse;

    public static void startShareSelectModuleActivity(Activity activity, String url, CourseDetailMo mo) {
        Intent intent = new Intent(activity, ShareSelectModuleActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(COURSE, mo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_select_module);
        setTitle(R.string.share_title);
        showBackIcon();
        mUrl = getIntent().getStringExtra(URL);
        // The course may be absent, so every use below falls back to an empty title or skips the
        // thumbnail when it is null.
        mCourse = getIntent().getParcelableExtra(COURSE);
        ((TextView) findViewById(R.id.tv_share_course)).setText(mCourse != null ? mCourse.title : "");
        ((TextView) findViewById(R.id.tv_share_url)).setText(mUrl);
        findViewById(R.id.tv_share_weixin).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_share_wxzone).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        findViewById(R.id.tv_share_chat).setOnClickListener(v ->
                ShareTargetSelectActivity.startShareTargetSelectActivity(this, ShareTargetSelectActivity.TYPE_COURSE, mCourse));
    }

    /**
     * Stops with a toast when the platform's app is not installed. Otherwise the card is the link
     * with the course title (empty without a course) and the share_content text, plus the course
     * cover as thumbnail only when there is one.
     */
    private void share(SHARE_MEDIA media) {
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            ToastUtils.showShort(R.string.noInstall);
            return;
        }
        UMWeb web = new UMWeb(mUrl);
        web.setTitle(mCourse != null ? mCourse.title : "");
        web.setDescription(getString(R.string.share_content));
        if (mCourse != null && mCourse.coverImg != null) {
            web.setThumb(new UMImage(this, mCourse.coverImg));
        }
        new ShareAction(this).setPlatform(media).setCallback(this).withMedia(web)
                .withText(getString(R.string.share_content)).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the platform's returned result to the share SDK, which reports the outcome
        // through the listener methods below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        ToastUtils.showShort(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        ToastUtils.showShort(R.string.share_error);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        ToastUtils.showShort(R.string.share_cancel);
    }
}
