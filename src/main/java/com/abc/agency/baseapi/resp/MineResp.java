package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** The remaining class time, as text. */
public class MineResp extends BaseResponse {
    public String data;
}
