/*
 * Carries the home page values: a sign string and two micro-talk teacher status ints.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

public class HomePageResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public String sign;
        public int microTalkTeacherStatus;
        public int isMicroTalkTeacher;
    }
}
