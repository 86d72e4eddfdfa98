/*
 * Here data is the list of course chat groups itself, as CourseGroupMo items.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import java.util.ArrayList;

public class CourseGroupListResp extends BaseResponse {
    public ArrayList<CourseGroupMo> data;
}
