/*
 * Response carrying a list of CourseMo courses under data.content, beside the BaseResponse fields.
 */
package com.abc.agency.baseui.domain.resp.course;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.CourseMo;
import java.util.List;

public class CourseListByIdResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<CourseMo> content;
    }
}
