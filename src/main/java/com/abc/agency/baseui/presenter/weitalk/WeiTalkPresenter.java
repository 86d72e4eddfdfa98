/*
 * Loads pages of micro-lessons, either the signed-in user's own or one teacher's, and runs delete,
 * like, collect, pin and free toggles on single items. Both list requests go through loadList,
 * which decides between showing rows, showing the empty state and marking the end on mView. Item
 * actions report to a second view, helperView, which setWeiTalkHelperView must supply before any
 * item action's reply arrives. Every request is composed with RxSchedulers.io_main before it is
 * subscribed.
 */
package com.abc.agency.baseui.presenter.weitalk;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.weiTalk.MicroListResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;

import io.reactivex.Observable;

/**
 * Micro-lesson lists (my own, a teacher's) and the per-item actions of WeiTalkHelper.
 */
public class WeiTalkPresenter extends BasePresenter<IWeiTalkView> {
    /**
     * Rows asked for per request, and also loadList's end test: a page with fewer rows than this
     * is the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Null until setWeiTalkHelperView is called; the callbacks of every item action dereference it
     * without a check.
     */
    private IWeiTalkHelperView helperView;

    public WeiTalkPresenter(Context context) {
        super(context);
    }

    public void setWeiTalkHelperView(IWeiTalkHelperView helperView) {
        this.helperView = helperView;
    }

    /**
     * Looked up again for each request rather than kept in a field.
     */
    private ApiService api() {
        return BaseApiApp.apiService(ApiService.class);
    }

    public void getListMySelf(int page) {
        loadList(api().apiMicroListMySelf(page, PAGE_SIZE), page);
    }

    public void getUserMicroList(int page, long teacherId) {
        loadList(api().apiMicroListByTeacher(teacherId, page, PAGE_SIZE), page);
    }

    /**
     * A page with rows goes to setUserMicroList(page, total, list); an empty first page is the empty
     * list, a short or empty later page the end of the list.
     */
    private void loadList(Observable<MicroListResp> call, int page) {
        call.compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<MicroListResp>(mView) {
            @Override
            protected void onSuccess(MicroListResp resp) {
                // With PAGE_SIZE 10: page 1 with no rows shows the empty state; page 3 with 4 rows
                // shows them and then marks the end; a full page of 10 leaves paging open, and if
                // the next page is empty the end is marked then.
                if (resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                    mView.setUserMicroList(page, resp.data.recordTotal, resp.data.content);
                    if (resp.data.content.size() < PAGE_SIZE) {
                        mView.noMoreMicroList();
                    }
                } else if (page == 1) {
                    mView.showMicroListEmpty();
                } else {
                    mView.noMoreMicroList();
                }
            }

            @Override
            protected void onFinish(Object... objs) {
                // An argument in onFinish is handled as the error: the first one is passed on with
                // tag 1 and the page, so the view can tell which page failed.
                if (objs.length > 0) {
                    mView.onError(1, objs[0], page);
                }
            }
        });
    }

    public void delMicro(long id, int microType) {
        // Both outcomes send id and microType back, so the helper view can find the item to remove
        // or restore.
        api().apiMicroDelete(id, microType).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse resp) {
                helperView.delMicroSuccess(id, microType);
            }

            @Override
            protected void onFinish(Object... objs) {
                if (objs.length > 0) {
                    helperView.delMicroError(id, microType);
                }
            }
        });
    }

    public void thumbUpMicro(long id, int microType, boolean thumbUp) {
        // Only success reaches the helper view, and it gets back the requested thumbUp value, not
        // one read from the response; collect, top and free below work the same way.
        api().apiMicroThumbUp(id, microType, thumbUp).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse resp) {
                helperView.setThumbUpResult(microType, id, thumbUp);
            }
        });
    }

    public void collectMicro(long id, int microType, boolean collect) {
        api().apiMicroCollect(id, microType, collect).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse resp) {
                helperView.setCollectResult(microType, id, collect);
            }
        });
    }

    public void updateMicroIsTop(long id, int microType, boolean isTop) {
        api().apiMicroUpdateTop(id, microType, isTop).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse resp) {
                helperView.updateMicroIsTopSuccess(id, microType, isTop);
            }
        });
    }

    public void updateMicroIsFree(long id, int microType, boolean isFree) {
        api().apiMicroUpdateFree(id, microType, isFree).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<BaseResponse>(mView) {
            @Override
            protected void onSuccess(BaseResponse resp) {
                helperView.updateMicroIsFreeSuccess(id, microType, isFree);
            }
        });
    }
}
