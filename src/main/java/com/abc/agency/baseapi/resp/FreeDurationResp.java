package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** Free class hours given to a new user. */
public class FreeDurationResp extends BaseResponse {
    public int data;
}
