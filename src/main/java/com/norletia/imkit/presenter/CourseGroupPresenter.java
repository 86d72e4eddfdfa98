/*
 * Creates an IM course group and lists the user's groups through the API service, updating the
 * bound view. createCourseGroup shows the loading state and then takes one of two routes. With no
 * avatar path it creates the group at once. Otherwise getPictureToken fetches an upload token for
 * the file, doUploadPicture sends the file with the upload manager, and only a successful upload
 * reaches doCreateGroup with the returned url. The create request's disposable is kept in
 * mLastCall so cancelLastCall can drop a pending create before a new one starts, and each chain
 * ends by hiding the loading state in onFinish or in a failure branch.
 */
package com.norletia.imkit.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.UploadTokenResp;
import com.abc.agency.baseapi.resp.im.CourseGroupListResp;
import com.abc.agency.baseapi.resp.im.GroupAddResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.cache.CacheName;
import com.abc.agency.baseui.cache.CacheNameConstans;
import com.abc.agency.baseui.fir.UploadVideoManager;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class CourseGroupPresenter extends BasePresenter<IBaseUIView> {

    public CourseGroupPresenter(Context context) {
        super(context);
    }

    /**
     * Fetches the group list on the io scheduler and delivers it on the main thread. The view gets
     * onSuccess with the whole response only when the list has at least one entry, and showEmpty
     * otherwise, so a null list and an empty list look the same to it.
     */
    public void listMyGroups() {
        BaseApiApp.apiService(ApiService.class).apiImGroupListMyGroups()
                .compose(RxSchedulers.<CourseGroupListResp>io_main())
                .subscribe(new BaseCallBack<CourseGroupListResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull CourseGroupListResp groupListResp) {
                        ArrayList<CourseGroupMo> groupMoArrayList = groupListResp.data;
                        if (groupMoArrayList != null && groupMoArrayList.size() > 0) {
                            mView.onSuccess(groupListResp);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    protected void onFinish(Object... args) {
                        hideLoading();
                        // Only a ResultException as the first argument produces a toast with its
                        // message; finishing with no arguments or with any other type only hides
                        // the loading.
                        if (args.length > 0 && args[0] instanceof ResultException) {
                            ToastUtils.showShort(((ResultException) args[0]).msg);
                        }
                    }

                    // Cached data named "course_group_list" goes through the same non-empty check
                    // as a live response, so the view handles cached and fresh lists alike.
                    @CacheName("course_group_list")
                    @Override
                    public void onCacheData(CourseGroupListResp data) {
                        ArrayList<CourseGroupMo> groupMoArrayList = data.data;
                        if (groupMoArrayList != null && groupMoArrayList.size() > 0) {
                            mView.onSuccess(data);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public String addCacheParams() {
                        return CacheNameConstans.addParams();
                    }

                    @Override
                    public boolean isCancelCache() {
                        return false;
                    }
                });
    }


    /**
     * Loading is shown before the branch, so each branch below ends by hiding it. With an empty
     * path the group is created straight away, and imgPath itself, null or empty, is sent as the
     * avatar value.
     */
    public void createCourseGroup(final String groupImgName, final String imgPath, final String uids) {
        showLoading();
        if (TextUtils.isEmpty(imgPath)) { //没有上传头像
            doCreateGroup(groupImgName, imgPath, uids);
        } else {
            getPictureToken(groupImgName, imgPath, uids);
        }
    }

    /**
     * Returns with only a log entry if the path is empty, and hides the loading as well if the file
     * does not exist, so no create request is made. A failed token request hides the loading and
     * says so.
     */
    public void getPictureToken(final String groupImgName, final String imgPath, final String uids) {

        if (TextUtils.isEmpty(imgPath)) {
            LogUtils.e("picture url is empty == ");
            return;
        }

        final File file = new File(imgPath);
        if (!file.exists()) {
            LogUtils.e("picture file isn't exist == ");
            hideLoading();
            return;
        }
        BaseApiApp.apiService(ApiService.class).apiGetUploadToken(file.getName())
                .compose(RxSchedulers.<UploadTokenResp>io_main())
                .subscribe(new Observer<UploadTokenResp>() {
                    // The disposable is not kept, so cancelLastCall cannot stop this token
                    // request; it covers only the create request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadTokenResp uploadTokenResp) {
                        // A response with success false is routed into onError by hand, so a
                        // rejected token and a network error share one failure path: the loading
                        // is hidden and the upload error toast is shown.
                        if (!uploadTokenResp.success) {
                            onError(new ResultException(uploadTokenResp.code, uploadTokenResp.msg));
                            return;
                        }
                        LogUtils.i("upload section startInit == ");
                        doUploadPicture(file, uploadTokenResp, groupImgName, uids);

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showShort(R.string.upload_img_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Puts the file under the key resp.data.filepath. Only when the upload succeeds is the group
     * created, using resp.data.url as its avatar. A failed upload hides the loading and says so.
     */
    private void doUploadPicture(File file, final UploadTokenResp resp, final String groupImgName, final String uids) {

        UploadManager uploadManager = UploadVideoManager.createUploadManager(BaseApiApp.getAppCtx());
        String token = resp.data.token;

        uploadManager.put(file, resp.data.filepath, token, new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    doCreateGroup(groupImgName, resp.data.url, uids);
                } else {
                    hideLoading();
                    ToastUtils.showShort(R.string.upload_img_error);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String key, double percent) {

            }
        }, null));

    }

    /**
     * Disposes the pending create request if one is still running; calling it when nothing was
     * started or the last call already finished does nothing.
     */
    public void cancelLastCall() {
        if (mLastCall != null && !mLastCall.isDisposed()) {
            mLastCall.dispose();
        }
    }

    private Disposable mLastCall;

    private void doCreateGroup(final String groupImgName, final String groupImgPath, final String uids) {
        // Cancelling before subscribing matters because onSubscribe overwrites mLastCall; without
        // it an older create could still reach onSuccess after a newer one started.
        cancelLastCall();
        BaseApiApp.apiService(ApiService.class).apiImGroupAdd(groupImgName, groupImgPath, "", uids)
                .compose(RxSchedulers.<GroupAddResp>io_main())
                .subscribe(new BaseCallBack<GroupAddResp>(mView) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // The base callback still gets its own onSubscribe handling, and the
                        // disposable is then saved for cancelLastCall.
                        super.onSubscribe(d);
                        mLastCall = d;
                    }

                    @Override
                    protected void onSuccess(@NonNull GroupAddResp addResp) {
                        // groupImgPath here is the uploaded url when an avatar was sent, or the
                        // original empty path otherwise, so the view gets the same values the
                        // server was given.
                        mView.onSuccess(addResp, groupImgPath, groupImgName, uids);
                    }

                    @Override
                    protected void onFinish(Object... args) {
                        hideLoading();
                        if (args.length > 0 && args[0] instanceof ResultException) {
                            ToastUtils.showShort(((ResultException) args[0]).msg);
                        }
                    }
                });
    }
}
