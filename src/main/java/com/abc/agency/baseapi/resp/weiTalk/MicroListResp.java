/*
 * Paged like the other list responses, with recordTotal next to the content list in data.
 */
package com.abc.agency.baseapi.resp.weiTalk;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.MicroMo;
import java.util.List;

/** A page of micro-lessons and their total. */
public class MicroListResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public int recordTotal;
        public List<MicroMo> content;
    }
}
