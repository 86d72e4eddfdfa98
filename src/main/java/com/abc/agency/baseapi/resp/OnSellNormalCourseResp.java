/*
 * Holds one page of courses as CourseMo items in data.content, the usual paged wrapper.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.CourseMo;
import java.util.List;

public class OnSellNormalCourseResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<CourseMo> content;
    }
}
