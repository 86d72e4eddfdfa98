/*
 * Carries one student comment on a course, with the teacher's reply, a score and label counts. The
 * comment list response and the reply response also use its DataBean.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.LabelMo;
import java.util.List;

public class GetCommentsOfCourseResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public long id;
        public String studentName;
        public String content;
        public String teacherReplyContent;
        public float score;
        public List<LabelMo> estimateLabelAndNumVOList;
    }
}
