package com.abc.agency.baseui.presenter.user;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.FreeDurationResp;
import com.abc.agency.baseapi.resp.UserInfoResp;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * The signed-in user for the main screen: the user record (kept in the preferences) and the
 * free class time given to a new user.
 */
public class UserPresenter extends BasePresenter<IBaseUIView> {

    public UserPresenter(Context context) {
        super(context);
    }

    /**
     * Refreshes the stored user without telling the view.
     */
    public void getUserSettingInfo() {
        loadUser(false);
    }

    /**
     * Refreshes the stored user and hands it to the view as onSuccess(UserMo).
     */
    public void getUserMo() {
        loadUser(true);
    }

    private void loadUser(boolean toView) {
        BaseApiApp.apiService(ApiService.class).apiGetUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<UserInfoResp>(mView) {
                    @Override
                    protected void onSuccess(UserInfoResp resp) {
                        if (resp.data == null) return;
                        SharePreferencesUtil.getInstance(mContext).setUserMo(resp.data);
                        if (toView) mView.onSuccess(resp.data);
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                    }
                });
    }

    /**
     * Hands the free hours to the view as onSuccess(FreeDurationResp).
     */
    public void getFreeDuration() {
        BaseApiApp.apiService(ApiService.class).apiGetFreeDuration()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<FreeDurationResp>(mView) {
                    @Override
                    protected void onSuccess(FreeDurationResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    protected void onFinish(Object... objs) {
                    }
                });
    }
}
