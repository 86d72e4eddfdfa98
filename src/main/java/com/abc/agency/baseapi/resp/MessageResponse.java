/*
 * Holds one page of messages as MessageMo items in the content list of data.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.MessageMo;
import java.util.List;

public class MessageResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<MessageMo> content;
    }
}
