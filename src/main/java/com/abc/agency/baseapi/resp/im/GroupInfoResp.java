/*
 * Carries the teacherId and assistantIdStr values, both as strings rather than numbers.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;

public class GroupInfoResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public String teacherId;
        public String assistantIdStr;
    }
}
