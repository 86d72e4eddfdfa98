package com.abc.agency.baseui.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.abc.agency.baseui.ui.activity.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares links through the share SDK and tells the user how the share went.
 */
public class ShareUtil {

    /** Hands a screen's results to the share SDK (some targets answer through them). */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void startShareMicro(BaseActivity activity, SHARE_MEDIA media, MicroMo microMo) {
        shareWeb(activity, media, microMo.shareUrl, microMo.title,
                activity.getString(R.string.share_weike, microMo.title), microMo.coverUrl);
    }

    /**
     * Shares url with title, text and an optional thumbnail. A missing target app stops with a
     * toast; an empty url shares nothing.
     */
    public static void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String text,
                                String thumbUrl) {
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            ToastUtils.showShort(R.string.noInstall);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        if (!TextUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(activity, thumbUrl));
        }
        new ShareAction(activity).setPlatform(media).setCallback(new ShareListener(activity))
                .withMedia(web).withText(text).share();
    }

    /** Loading while the share runs (on screens that have it), then a toast with the outcome. */
    private static class ShareListener implements UMShareListener {
        private final Activity mActivity;

        ShareListener(Activity activity) {
            mActivity = activity;
        }

        private void hideLoading() {
            if (mActivity instanceof IBaseUIView) {
                ((IBaseUIView) mActivity).hideLoading();
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mActivity instanceof IBaseUIView) {
                ((IBaseUIView) mActivity).showLoading();
            }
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
        public void onCancel(SHARE_MEDIA share_media) {
            hideLoading();
            ToastUtils.showShort(R.string.share_cancel);
        }
    }
}
