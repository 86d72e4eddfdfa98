package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.UserMo;

/** The signed-in user as the backend knows it. */
public class UserInfoResp extends BaseResponse {
    public UserMo data;
}
