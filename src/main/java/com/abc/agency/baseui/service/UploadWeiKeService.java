/*
 * Uploads a recorded lesson in the background. onStartCommand marks it uploading, asks the server
 * for an upload token for the video's file name, and puts the file to the storage host with that
 * token and path; createLesson then registers the lesson with the url from the token reply. Any
 * failed step sets status -1, and success of the last step sets 1. setStatus is the one place that
 * writes pushStatus, stores or deletes the record and its video, and posts the lesson on RxBus;
 * progress posts go out directly and do not touch the store.
 */
package com.abc.agency.baseui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.UploadTokenResp;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.fir.UploadVideoManager;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.upload.WeikeManager;
import com.hwangjr.rxbus.RxBus;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

/**
 * Uploads a recorded micro-lesson: its recording goes to the upload host, then the lesson is
 * created on the server. Each state (0 uploading, 1 done, -1 failed) is posted as "PUSH_WEIKE";
 * the lesson stays in the local store until it is done.
 */
public class UploadWeiKeService extends Service {
    /**
     * Extra key under which the Parcelable WeikeMo goes from startUploadService to onStartCommand.
     */
    public static final String WEI_KE = "WEI_KE";

    public static void startUploadService(Context context, WeikeMo weikeMo) {
        Intent intent = new Intent(context, UploadWeiKeService.class);
        intent.putExtra(WEI_KE, weikeMo);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WeikeMo mo = intent != null ? intent.getParcelableExtra(WEI_KE) : null;
        // With no lesson there is nothing to upload; stopSelf(startId) stops the service only if
        // this is its latest start request.
        if (mo == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A userCacheID that is already set is kept; otherwise it comes from the stored user, or
        // is -1 when no user is stored.
        if (mo.userCacheID == null) {
            UserMo userMo = SharePreferencesUtil.getInstance(this).getUserMo();
            mo.userCacheID = userMo != null ? userMo.id : -1L;
        }
        // The lesson is written to the store as uploading before any network call, so it is still
        // there if a later step fails.
        mo.uploadProgress = 0;
        setStatus(mo, 0);
        File file = WeikeManager.getInstance().getVideoFile(this, mo);
        // The reply supplies the target path and token for the put, and the url later passed to
        // createLesson.
        BaseApiApp.apiService(ApiService.class).apiGetUploadToken(file.getName())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<UploadTokenResp>() {
                    @Override
                    protected void onSuccess(UploadTokenResp resp) {
                        UploadVideoManager.createUploadManager(UploadWeiKeService.this).put(file, resp.data.filepath, resp.data.token,
                                (key, info, res) -> {
                                    // A failed put ends at -1; a good one goes on to create the
                                    // lesson, using the url from the token reply, not anything
                                    // from the upload reply.
                                    if (info.isOK()) {
                                        createLesson(mo, resp.data.url);
                                    } else {
                                        setStatus(mo, -1);
                                    }
                                },
                                new UploadOptions(null, null, false, (key, percent) -> {
                                    // The percent goes onto the lesson and is posted directly,
                                    // bypassing setStatus, so progress updates never touch the
                                    // store.
                                    mo.uploadProgress = percent;
                                    RxBus.get().post("PUSH_WEIKE", mo);
                                }, null));
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        // An argument here marks a failed token request, so the file is never put.
                        if (objs.length > 0) {
                            setStatus(mo, -1);
                        }
                    }
                });
        return START_NOT_STICKY;
    }

    private void createLesson(WeikeMo mo, String videoUrl) {
        // Success here is the only path to status 1.
        BaseApiApp.apiService(ApiService.class)
                .apiMicrocourseAdd(mo.name, videoUrl, mo.price, mo.subjectId, mo.courseLabelStr, mo.coursePassword)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse resp) {
                        setStatus(mo, 1);
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        if (objs.length > 0) {
                            setStatus(mo, -1);
                        }
                    }
                });
    }

    /** Keeps the lesson stored while it is not done, drops it once it is, and tells the screens. */
    private void setStatus(WeikeMo mo, int status) {
        mo.pushStatus = status;
        // At status 1 both the record and its local video file are removed; any other status
        // writes the record, replacing an earlier copy.
        if (status == 1) {
            BaseApiApp.getInstance().getDaoSession().delete(mo);
            WeikeManager.getInstance().getVideoFile(this, mo).delete();
        } else {
            BaseApiApp.getInstance().getDaoSession().insertOrReplace(mo);
        }
        // Every change, including the final one after deletion, posts the same object with its new
        // pushStatus already set.
        RxBus.get().post("PUSH_WEIKE", mo);
    }
}
