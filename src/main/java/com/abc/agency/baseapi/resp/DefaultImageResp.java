package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** An image url: a random default cover, or an uploaded image. */
public class DefaultImageResp extends BaseResponse {
    public String data;
}
