/*
 * Its one value, name_original_url, comes under result rather than data.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

public class UploadResp extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String name_original_url;
    }
}
