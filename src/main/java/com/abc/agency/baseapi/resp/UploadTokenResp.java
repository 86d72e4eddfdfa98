package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** A token for one upload to the file store. */
public class UploadTokenResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public String token;
        public String filepath;
        public String url;
    }
}
