package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** The newest version of the app and where to get it. */
public class AppVersionResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public int versionCode;
        public String versionName;
        public String downloadUrl;
    }
}
