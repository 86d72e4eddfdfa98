/*
 * Loads the cloud drive page by page and uploads local files into it. Both lists share loadList,
 * which maps each page's answer to a list, empty, no-more or error call on the view. An upload
 * runs three steps in order: a token request, the file transfer through UploadVideoManager's
 * uploader, then the request that adds the stored file's url to the drive. A failure at any step
 * ends in onUploadError.
 */
package com.abc.agency.baseui.presenter;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.UploadTokenResp;
import com.abc.agency.baseapi.resp.YunPanListResp;
import com.abc.agency.baseui.fir.UploadVideoManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;

import java.io.File;

/**
 * The teacher's cloud drive: files (own or collected) by page, and the upload of a local file.
 */
public class CloudPresenter extends BasePresenter<ICloudView> {
    /**
     * Items asked per page; a page that returns fewer than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    public CloudPresenter(Context context) {
        super(context);
    }

    public void getMyCloud(int page) {
        loadList(BaseApiApp.apiService(ApiService.class).apiYunPanList(page, PAGE_SIZE), page);
    }

    public void getMyCollectionCloud(int page) {
        loadList(BaseApiApp.apiService(ApiService.class).apiYunPanCollectionList(page, PAGE_SIZE), page);
    }

    private void loadList(Observable<YunPanListResp> call, int page) {
        call.compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<YunPanListResp>(mView) {
            @Override
            protected void onSuccess(YunPanListResp resp) {
                // Example: page 2 with 13 items shows them and then reports no more, since 13 <
                // 20. An empty page 1 means an empty drive, while an empty later page only means
                // the end of the list.
                if (resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                    mView.setMyCloudList(page, resp.data.content);
                    if (resp.data.content.size() < PAGE_SIZE) {
                        mView.setCloudNoMore();
                    }
                } else if (page == 1) {
                    mView.setCloudEmpty();
                } else {
                    mView.setCloudNoMore();
                }
            }

            @Override
            protected void onFinish(Object... objs) {
                // BaseCallBack calls onFinish with the error on failure and with no arguments
                // after a success, so only failures reach setCloudError.
                if (objs.length > 0) {
                    mView.setCloudError(page);
                }
            }
        });
    }

    /**
     * Takes an upload token for the file, sends the file, then adds it to the drive.
     */
    public void upload(File file) {
        BaseApiApp.apiService(ApiService.class).apiGetUploadToken(file.getName())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<UploadTokenResp>(mView) {
                    @Override
                    protected void onSuccess(UploadTokenResp resp) {
                        // The token answer gives the storage key (filepath), the upload token and
                        // the url later registered by addFile. Progress arrives as a fraction:
                        // 0.456 becomes 45 after multiplying by 100 and truncating.
                        UploadVideoManager.createUploadManager(mContext).put(file, resp.data.filepath, resp.data.token,
                                (key, info, res) -> {
                                    // These callbacks come from the uploader, not from
                                    // BaseCallBack, so they reach the view without the finishing
                                    // or added check.
                                    if (info.isOK()) {
                                        addFile(file, resp.data.url);
                                    } else {
                                        mView.onUploadError(info.statusCode, info.error);
                                    }
                                },
                                new UploadOptions(null, null, false, (key, percent) -> mView.setProgress((int) (percent * 100)), null));
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        if (objs.length > 0) {
                            // A failed token or add request carries no HTTP status here, so the
                            // code is -1 and the message is the error's string form.
                            mView.onUploadError(-1, String.valueOf(objs[0]));
                        }
                    }
                });
    }

    private void addFile(File file, String url) {
        // Registers the uploaded file by its name, its url and its size in bytes; only after this
        // request succeeds is the upload reported as a success.
        BaseApiApp.apiService(ApiService.class).apiYunPanAddFile(file.getName(), url, file.length())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse resp) {
                        mView.onUploadSuccess();
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        if (objs.length > 0) {
                            mView.onUploadError(-1, String.valueOf(objs[0]));
                        }
                    }
                });
    }
}
