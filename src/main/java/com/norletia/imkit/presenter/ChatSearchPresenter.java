/*
 * Runs the chat main search for an IBaseUIView. mainChatSearch sends the keywords to the group
 * main-search API, composes the call with RxSchedulers.io_main() and handles the result in a
 * BaseCallBack. Results go to the view's onSuccess, and an empty search goes to showEmpty. Errors
 * carried as a ResultException are shown as a toast.
 */
package com.norletia.imkit.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.im.MainSearchResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.blankj.utilcode.util.ToastUtils;

public class ChatSearchPresenter extends BasePresenter<IBaseUIView> {

    public ChatSearchPresenter(Context context) {
        super(context);
    }

    /**
     * 消息搜索
     */
    public void mainChatSearch(String keywords) {
        BaseApiApp.apiService(ApiService.class)
                .apiImGroupMainSearch(keywords)
                .compose(RxSchedulers.<MainSearchResp>io_main())
                .subscribe(new BaseCallBack<MainSearchResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull MainSearchResp mainSearchResp) {

                        // Success needs non-null data and at least one non-empty list among the
                        // address-book and group results. For example, a response where both lists
                        // are empty, or where both are null, calls showEmpty instead.
                        if ((mainSearchResp.data != null)
                                && ( ((mainSearchResp.data.addressBookSearchResult != null && mainSearchResp.data.addressBookSearchResult.size() > 0)) ||
                                    (mainSearchResp.data.groupSearchResult != null && mainSearchResp.data.groupSearchResult.size() > 0))) {
                            mView.onSuccess(mainSearchResp);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        // Loading is hidden on every finish. A toast appears only when the first
                        // argument is a ResultException, and it shows that exception's msg.
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }
}
