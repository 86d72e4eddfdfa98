/*
 * Response holding a boolean result flag and the current status as an integer.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

public class SubscribeStatusResponse extends BaseResponse{
    public DataBean data;

    public static class DataBean {
        public boolean resultFlg;
        public int currentStatus;
    }
}
