/*
 * Holds group notices, paged in data.content, and each notice is read as a ContactMo.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.im.ContactMo;
import java.util.List;

public class GroupNoticeResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<ContactMo> content;
    }
}
