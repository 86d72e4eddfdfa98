package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import java.util.List;

/** Students' comments on the teacher's courses, paged. */
public class GetCommentsResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<GetCommentsOfCourseResp.DataBean> content;
    }
}
