/*
 * Response wrapping one WeiTalkTeacherMo record as its data payload.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkTeacherMo;

public class CurrentUserApplyResp extends BaseResponse{

    public WeiTalkTeacherMo data;

}
