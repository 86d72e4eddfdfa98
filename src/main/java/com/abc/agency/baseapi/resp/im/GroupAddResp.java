/*
 * Returns the added group as a CourseGroupMo in data.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;

public class GroupAddResp extends BaseResponse {
    public CourseGroupMo data;
}
