package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** Whether class time allows a live class now. */
public class DurationPermissionResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public boolean allowOperation;
        public String detail;
        public boolean defaultOrganization;
        public String title;
    }
}
