/*
 * Holds one page of micro-talk teachers as TeacherMo items in data.content.
 */
package com.abc.agency.baseapi.resp.weiTalk;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.TeacherMo;
import java.util.List;

public class WeiTalkerListResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<TeacherMo> content;
    }
}
