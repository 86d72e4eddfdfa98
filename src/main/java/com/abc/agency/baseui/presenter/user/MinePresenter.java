/*
 * Fetches the Mine tab's class-time info and passes it straight on: the response as
 * onSuccess(resp) or the first error as onError(error). No loading state is shown.
 */
package com.abc.agency.baseui.presenter.user;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.MineResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;

/**
 * Loads what the Mine tab shows besides the profile: the remaining class time.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(Context context) {
        super(context);
    }

    public void getToastViewInfo() {
        BaseApiApp.apiService(ApiService.class).apiGetToastViewInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<MineResp>(mView) {
                    @Override
                    protected void onSuccess(MineResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        // Only a failure fills objs; a success calls onFinish with none, so
                        // nothing more reaches the view.
                        if (objs.length > 0) mView.onError(objs[0]);
                    }
                });
    }
}
