/*
 * The course status comes as an int in the extra field, not in data.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

public class GetCourseCurrentStatusResp extends BaseResponse {
    public DataBean extra;

    public static class DataBean {
        public int courseStatus;
    }
}
