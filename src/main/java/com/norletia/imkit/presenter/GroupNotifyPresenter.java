/*
 * Handles the group notice list and the actions on its entries: paging the notices, changing an
 * apply status, deleting one notice, clearing all of them and loading an applicant's detail. Each
 * method calls one API endpoint on the io scheduler with results on the main thread. It passes the
 * caller's type back as the first view argument, so one view can tell which request answered.
 * Every method hides the loading state and toasts a ResultException message in onFinish, and every
 * method except listMasterMessages shows loading first.
 */
package com.norletia.imkit.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.im.FriendDetailResp;
import com.abc.agency.baseapi.resp.im.GroupNoticeResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.blankj.utilcode.util.ToastUtils;

public class GroupNotifyPresenter extends BasePresenter<IBaseUIView> {

    public GroupNotifyPresenter(Context context) {
        super(context);
    }
    /**
     * Only type and pageNo are final, because the callback echoes them to the view; pageSize goes
     * only into the request.
     */
    public void listMasterMessages(final int type, final int pageNo, int pageSize) {
        BaseApiApp.apiService(ApiService.class).apiImGroupListMasterMessages(pageNo, pageSize)
                .compose(RxSchedulers.<GroupNoticeResp>io_main())
                .subscribe(new BaseCallBack<GroupNoticeResp>(mView) {

                    @Override
                    protected void onSuccess(@NonNull GroupNoticeResp response) {
                        // Null data, null content or zero entries all lead to showEmpty with the
                        // page number. For example, an empty page 3 gives showEmpty(type, 3), so
                        // the view knows which page came back empty.
                        if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
                            mView.onSuccess(type, response, pageNo);
                        } else {
                            mView.showEmpty(type, pageNo);
                        }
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

    public void updateApplyStatus(final int type, long messageId, int applyStatus) {
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiImGroupUpdateApplyStatus(messageId, applyStatus)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {

                    @Override
                    protected void onSuccess(@NonNull BaseResponse applyResp) {
                        // The whole BaseResponse is handed to the view along with type; none of
                        // its fields are checked here.
                        mView.onSuccess(type, applyResp);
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

    public void deleteGroupApplyById(final int type, long messageId) {
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiImGroupDeleteMessageById(messageId)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse baseResp) {
                        // Only type is passed back, exactly as in clearGroupApply, so the type
                        // value is all that tells these two results apart in the view.
                        mView.onSuccess(type);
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

    public void clearGroupApply(final int type) {
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiImGroupClearGroupMessages()
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse baseResp) {
                        mView.onSuccess(type);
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

    public void queryApplyDetail(final int type, long friendUid) {
        showLoading();
        BaseApiApp.apiService(ApiService.class).apiImGroupQueryApplyDetail(friendUid)
                .compose(RxSchedulers.<FriendDetailResp>io_main())
                .subscribe(new BaseCallBack<FriendDetailResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull FriendDetailResp resp) {
                        // With null data the view gets no success call at all; onFinish still
                        // hides the loading.
                        if (resp.data != null)
                            mView.onSuccess(type, resp);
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
