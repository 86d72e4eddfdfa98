/*
 * Runs the network and file work behind the teacher application screen and reports each result to
 * the IApplyHighWeiTalkerView held in mView. Network calls go through BaseApiApp services with
 * RxSchedulers.io_main and a BaseCallBack, whose onSuccess handles the response and whose onFinish
 * here reports an error only when it receives arguments. Saving and loading the local draft use
 * Observable.just on an io thread to write or read a cache file chosen by user id, then pass the
 * outcome to the view on the main thread. submitData calls the server only when both card file
 * URLs in the model are non-empty.
 */
package com.abc.agency.baseui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.UploadResp;
import com.abc.agency.baseapi.resp.weiTalk.SetMealDetailResp;
import com.abc.agency.baseui.cache.CacheModelUtil;
import com.abc.agency.baseui.domain.api.TeacherApiService;
import com.abc.agency.baseui.resp.CurrentUserApplyResp;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkTeacherMo;
import com.abc.agency.baseui.utils.FileCachePathUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WeiTalkerTeacherPresenter extends BasePresenter<IApplyHighWeiTalkerView> {
    public WeiTalkerTeacherPresenter(Context context) {
        super(context);
    }

    /**
     * Fetches the discount setting for userId; a non-empty argument array in onFinish counts as
     * failure and goes to the view unchanged.
     */
    public void microTalkTeacherPriceSetMeal(long userId) {
        BaseApiApp.apiService(ApiService.class).apiGetDiscountSetting(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<SetMealDetailResp>() {

                    @Override
                    protected void onSuccess(SetMealDetailResp setMealDetailResp) {
                        if (mView != null) {
                            mView.setDiscountSetting(setMealDetailResp);
                        }
                    }

                    @Override
                    protected void onFinish(Object... objects) {
                        if (mView != null && objects.length > 0) {
                            mView.setDiscountSettingError(objects);
                        }
                    }
                });
    }

    /**
     * Checks locally first: a null or empty front or back card URL returns the model through
     * submitError and sends no request.
     */
    public void submitData(WeiTalkTeacherMo mo) {
        if (TextUtils.isEmpty(mo.cardFaceFileUrl) || TextUtils.isEmpty(mo.cardOppositeFileUrl)) {
            mView.submitError(mo);
            return;
        }

        // Every field of the model goes in one authentication call; the teacher certificate URL is
        // not checked here, so it may be empty.
        BaseApiApp.apiService(TeacherApiService.class)
                .apiMicroTalkTeacherAuthentication(mo.id, mo.name, mo.contactInformation,
                        mo.idCardNo, mo.cardFaceFileUrl, mo.cardOppositeFileUrl,
                        mo.teacherCertificateFileUrl, mo.level, mo.subscribePrice, mo.isRecommend)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (mView != null) {
                            mView.submitSuccess();
                        }
                    }

                    // On failure the same model instance goes back to the view.
                    @Override
                    protected void onFinish(Object... objects) {
                        if (mView != null && objects.length > 0) {
                            mView.submitError(mo);
                        }
                    }
                });
    }

    /**
     * Uploads the file at path as raw octet-stream bytes; type is not sent to the server and is
     * only passed back in both callbacks.
     */
    public void upload(final int type, final String path) {
        File file = new File(path);
        RequestBody fileRQBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The key closes the part name and appends a filename, so a multipart writer that wraps
        // the key as name="..." produces name="imgData"; filename="a.jpg" for a file a.jpg.
        bodyMap.put("imgData\"; filename=\"" + file.getName(), fileRQBody);
        BaseApiApp.apiService(ApiService.class)
                .apiUploadFile(bodyMap)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<UploadResp>() {
                    @Override
                    protected void onFinish(Object... objects) {
                        if (mView != null && objects.length > 0) {
                            mView.uploadError(type, path);
                        }
                    }

                    @Override
                    protected void onSuccess(UploadResp uploadResp) {
                        // A response without a result counts as an upload failure; success passes
                        // back the name_original_url of the result.
                        if (uploadResp != null &&
                                uploadResp.result != null) {
                            mView.uploadSuccess(type, uploadResp.result.name_original_url);
                        } else {
                            mView.uploadError(type, path);
                        }
                    }
                });
    }

    public void saveData(WeiTalkTeacherMo mo, long userId) {
        // The file is written on an io thread; saveDataSuccess and saveDataError come on the main
        // thread.
        Observable.just(mo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(weiTalkTeacherMo -> {
                    // The cache file depends only on the user id, and it is the same file that
                    // getCacheApplyModelData reads for that user.
                    File cacheFile = FileCachePathUtil.getCacheApplyTeacherTalkFile(mContext, userId);
                    if (!CacheModelUtil.addCache(cacheFile, weiTalkTeacherMo)) {
                        // Throwing turns a false write result into onError, which reaches the view
                        // as saveDataError.
                        throw new ResultException(-1, "save error");
                    }
                    // This absolute path is what saveDataSuccess receives.
                    return cacheFile.getAbsolutePath();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        mView.saveDataSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.saveDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the current user's existing application; no user id is passed with the request.
     */
    public void getCurrentUserApply() {
        BaseApiApp.apiService(TeacherApiService.class)
                .apiMicroTalkTeacherGetCurrentUserApply()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<CurrentUserApplyResp>() {

                    @Override
                    protected void onSuccess(CurrentUserApplyResp currentUserApplyResp) {
                        if (mView != null) {
                            mView.setCurrentUserApply(currentUserApplyResp);
                        }
                    }

                    @Override
                    protected void onFinish(Object... objects) {
                        // The extra null check means a null argument array is ignored rather than
                        // reported as an error.
                        if (mView != null && objects != null&&objects.length>0) {
                            mView.getCurrentUserApplyError();
                        }
                    }
                });
    }

    /**
     * Reads the draft that saveData wrote for userId, off the main thread.
     */
    public void getCacheApplyModelData(long userId) {
        Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(aLong -> {
                    File cacheFile = FileCachePathUtil.getCacheApplyTeacherTalkFile(mContext, aLong);
                    // In RxJava 2 a null returned from map becomes an error, so a missing cache
                    // reaches noCacheData through onError rather than through the null branch in
                    // onNext.
                    return (WeiTalkTeacherMo) CacheModelUtil.getCache(cacheFile, WeiTalkTeacherMo.class);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeiTalkTeacherMo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeiTalkTeacherMo weiTalkTeacherMo) {
                        if (weiTalkTeacherMo != null) {
                            mView.setCacheDataUser(weiTalkTeacherMo);
                        } else {
                            mView.noCacheData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any read or cast failure is reported the same way as a missing draft.
                        mView.noCacheData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
