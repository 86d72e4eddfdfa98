/*
 * Loads one page of the teacher list from the API on an IO thread and handles the reply on the
 * main thread. It then reports a non-empty page, an empty page or an error to the view, tagged
 * with the requested page number.
 */
package com.abc.agency.baseui.presenter.weitalk;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.TeacherMo;
import com.abc.agency.baseapi.resp.weiTalk.WeiTalkerListResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;

import java.util.List;

public class RecommendWeiTalkerPresenter extends BasePresenter {
    public RecommendWeiTalkerPresenter(Context context) {
        super(context);
    }

    public void getWeiTalkerList( int page, int pageSize) {
        BaseApiApp.apiService(ApiService.class).apiMicroTalkTeacherQueryList(page, pageSize).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<WeiTalkerListResp>(mView) {
            @Override
            protected void onSuccess(WeiTalkerListResp resp) {
                // A null response, null data, null content or a zero-size list all count as empty,
                // so the view gets showEmpty for that page.
                if (resp != null && resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                    mView.onSuccess(page, resp);
                } else {
                    mView.showEmpty(page);
                }
            }

            @Override
            protected void onFinish(Object... objs) {
                // Only a call carrying at least one argument is reported, and only its first
                // argument is passed to onError; a call with no arguments does nothing here.
                if (objs.length > 0) {
                    mView.onError(page, objs[0]);
                }
            }
        });
    }
}
