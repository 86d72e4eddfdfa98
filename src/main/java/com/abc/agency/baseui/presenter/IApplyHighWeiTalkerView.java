/*
 * Callbacks through which WeiTalkerTeacherPresenter reports results to its screen: submission,
 * file upload, saving and loading the local draft, the current user's application and the discount
 * setting, each with a success and a failure method.
 */
package com.abc.agency.baseui.presenter;

import com.abc.agency.baseapi.resp.weiTalk.SetMealDetailResp;
import com.abc.agency.baseui.resp.CurrentUserApplyResp;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkTeacherMo;

public interface IApplyHighWeiTalkerView extends IBaseUIView {
    void submitSuccess();

    void submitError(WeiTalkTeacherMo userMo);

    void uploadSuccess(int fileType, String url);

    void uploadError(int fileType, String path);

    void saveDataSuccess(String path);

    void saveDataError();

    void setCacheDataUser(WeiTalkTeacherMo weiTalkTeacherMo);

    void noCacheData();

    void setCurrentUserApply(CurrentUserApplyResp currentUserApply);

    void getCurrentUserApplyError();

    void setDiscountSetting(SetMealDetailResp setMealDetailResp);

    void setDiscountSettingError(Object... objects);
}
