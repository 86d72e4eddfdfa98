/*
 * Response that adds no fields of its own to BaseResponse.
 */
package com.abc.agency.baseui.domain.resp.course;

import com.abc.agency.baseapi.bean.BaseResponse;

public class CourseInforResp extends BaseResponse {
}
