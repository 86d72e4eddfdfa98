package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** The comment as it is after the reply was set or removed. */
public class ReplyCommentResp extends BaseResponse {
    public GetCommentsOfCourseResp.DataBean data;
}
