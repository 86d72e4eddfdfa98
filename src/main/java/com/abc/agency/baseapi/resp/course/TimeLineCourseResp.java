/*
 * Holds one timeline page. data has the page number and the courses, and extra has a teacher count
 * next to them.
 */
package com.abc.agency.baseapi.resp.course;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.TimeLineCourseMo;
import java.util.ArrayList;

public class TimeLineCourseResp extends BaseResponse {
    public DataBean data;
    public ExtraBean extra;

    public static class DataBean {
        public int currentPage;
        public ArrayList<TimeLineCourseMo> content;
    }

    public static class ExtraBean {
        public int teacherNum;
    }
}
