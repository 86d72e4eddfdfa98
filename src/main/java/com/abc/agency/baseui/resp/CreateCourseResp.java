/*
 * Response for a created course, carrying an id, a string field and the course object.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.CourseMo;

public class CreateCourseResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public int id;
        public String data;
        public CourseMo course;

    }
}
