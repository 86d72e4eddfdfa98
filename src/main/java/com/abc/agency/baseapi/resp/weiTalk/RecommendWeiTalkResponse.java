package com.abc.agency.baseapi.resp.weiTalk;

import com.abc.agency.baseapi.bean.BaseResponse;

/** Recommended micro-talk content; the views only take its DataBean. */
public class RecommendWeiTalkResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
    }
}
