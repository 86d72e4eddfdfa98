/*
 * Fetches the subject list from the API on an IO thread and delivers it to the view on the main
 * thread. Each answer is tagged with the caller's request code, so a view with several requests
 * can tell them apart.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * Loads the subject list for the subject picker.
 */
public class WeiKeDataPresenter extends BasePresenter<IBaseUIView> {

    public WeiKeDataPresenter(Context context) {
        super(context);
    }

    public void getSubjectList(int code) {
        BaseApiApp.apiService(ApiService.class).apiGetSubjectList()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<SubjectListResp>(mView) {
                    @Override
                    protected void onSuccess(SubjectListResp resp) {
                        mView.onSuccess(code, resp);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        // The loading indicator is hidden on every finish; only a finish that
                        // carries an error reports its first element to the view, under the same
                        // code.
                        if (error.length > 0) mView.onError(code, error[0]);
                    }
                });
    }
}
