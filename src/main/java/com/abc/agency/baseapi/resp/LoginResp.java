package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.UserMo;

/** The user who logged in and the token of the session. */
public class LoginResp extends BaseResponse {
    public UserMo data;
    public String token;
}
