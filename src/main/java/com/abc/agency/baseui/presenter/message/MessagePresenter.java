/*
 * Fetches one type of the user's messages by page and updates a message's read status. The type
 * and page go out with the request and come back in each answer, so the view can file the result
 * under the right type and page.
 */
package com.abc.agency.baseui.presenter.message;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.MessageResponse;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * The user's messages of one type, by page, and their read status.
 */
public class MessagePresenter extends BasePresenter<IBaseUIView> {
    /**
     * Messages asked per page.
     */
    private static final int PAGE_SIZE = 20;

    public MessagePresenter(Context context) {
        super(context);
    }

    /**
     * Answers onSuccess(type, resp, page); a failure answers onError(type, code) with code 1 when
     * the server was not reached.
     */
    public void getMessages(int page, int type) {
        BaseApiApp.apiService(ApiService.class).apiGetMessages(page, type, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<MessageResponse>(mView) {
                    @Override
                    protected void onSuccess(MessageResponse resp) {
                        mView.onSuccess(type, resp, page);
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        if (objs.length > 0) {
                            // A ResultException means the server answered with success false,
                            // giving 0; any other throwable, such as a network failure, gives 1.
                            mView.onError(type, objs[0] instanceof ResultException ? 0 : 1);
                        }
                    }
                });
    }

    public void updateMessageStatus(long id) {
        BaseApiApp.apiService(ApiService.class).apiUpdateMessageStatus(id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    // Nothing is shown on success, and the inherited empty onFinish drops any
                    // failure.
                    @Override
                    protected void onSuccess(BaseResponse resp) {
                    }
                });
    }
}
