/*
 * Serves the search screen: hot labels, a keyword search whose result list it keeps in mResult,
 * and collect or thumb-up toggles on items of that list. Only one search is live at a time,
 * because a new one disposes the previous observer first. On success the toggles change the item
 * object itself, then report its index in mResult so the view can redraw that row.
 */
package com.abc.agency.baseui.presenter.search;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseapi.resp.search.HotLabelResp;
import com.abc.agency.baseapi.resp.search.SearchAllResp;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot labels, keyword search and collect / thumb-up of a found micro-lesson. The index reported
 * for an item action is its place in the last result list.
 */
public class SearchPresenter extends BasePresenter<ISearchView> {

    /**
     * Held so cancelSearch can dispose it; only cancelReq is called on it.
     */
    private BaseCallBack mSearchCall;
    /**
     * Starts empty so indexOf answers -1 before any search.
     */
    private List<WeKeListResp.ContentBean> mResult = new ArrayList<>();

    public SearchPresenter(Context context) {
        super(context);
    }

    public void getHotLabel(int code) {
        BaseApiApp.apiService(ApiService.class).apiSearchHotLabel()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<HotLabelResp>(mView) {
                    @Override
                    protected void onSuccess(HotLabelResp resp) {
                        // A null data is dropped, and the empty onFinish below keeps failures
                        // silent.
                        if (resp.data != null) mView.onSuccess(code, resp);
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                    }
                });
    }

    public void searchAllFind(int code, String keyword) {
        // Without this, a slow earlier answer could still arrive and overwrite mResult with
        // results for the old keyword.
        cancelSearch();
        mSearchCall = new BaseCallBack<SearchAllResp>(mView) {
            @Override
            protected void onSuccess(SearchAllResp resp) {
                // A null list is replaced by an empty one, so mResult is never null and indexOf
                // keeps working.
                mResult = resp.data != null ? resp.data : new ArrayList<>();
                if (mResult.isEmpty()) {
                    mView.showEmpty(code);
                } else {
                    mView.onSuccess(code, resp);
                }
            }

            @Override
            protected void onFinish(Object... objs) {
                if (objs.length > 0) mView.onError(code, objs[0]);
            }
        };
        BaseApiApp.apiService(ApiService.class).apiSearchAll(keyword)
                .compose(RxSchedulers.io_main())
                .subscribe(mSearchCall);
    }

    public void cancelSearch() {
        if (mSearchCall != null) {
            mSearchCall.cancelReq();
            mSearchCall = null;
        }
    }

    public void collectWeiKe(WeKeListResp.ContentBean bean) {
        // A status of 1 means collected, so the request un-collects; any other value asks to
        // collect.
        boolean collect = bean.collectStatus != 1;
        BaseApiApp.apiService(ApiService.class).apiMicroCollect(bean.id, bean.type, collect)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse resp) {
                        bean.collectStatus = collect ? 1 : 0;
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        // Runs after onSuccess, so the bean is already updated; an item no longer
                        // in mResult, for example after a new search, gives index -1.
                        mView.onCollectResult(mResult.indexOf(bean), objs.length == 0);
                    }
                });
    }

    public void thumbUp(WeKeListResp.ContentBean bean) {
        boolean thumbUp = bean.thumbUpStatus != 1;
        BaseApiApp.apiService(ApiService.class).apiMicroThumbUp(bean.id, bean.type, thumbUp)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse resp) {
                        bean.thumbUpStatus = thumbUp ? 1 : 0;
                        // Example: status 0 with 12 thumbs becomes status 1 with 13, and undoing
                        // takes it back to 0 and 12. On failure the bean is left as it was.
                        bean.thumbUpTimes += thumbUp ? 1 : -1;
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                        mView.onThumbUpResult(mResult.indexOf(bean), objs.length == 0);
                    }
                });
    }
}
