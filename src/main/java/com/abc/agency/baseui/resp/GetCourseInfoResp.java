/*
 * Response wrapping one course detail record as its payload.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.CourseDetailMo;

public class GetCourseInfoResp extends BaseResponse {

    public CourseDetailMo data;

}
