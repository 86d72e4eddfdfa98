/*
 * Paged response of student records, using the same paging integers as the other list responses.
 * Each record holds mobile, device id, sign and profile fields plus a course count, last-course
 * and register times as longs, and a course summary string.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

import java.util.List;

public class TabClassStudentListResp extends BaseResponse {

    public DataBean data;

    public static class DataBean {
        public int previousPage;
        public int firstPage;
        public int pageSize;
        public int pageTotal;
        public int recordTotal;
        public int currentPage;
        public int lastPage;
        public int nextPage;

        public List<ContentBean> content;

        public static class ContentBean {
            public String mobile;
            public int id;
            public long lastCourseTime;
            public String avatarUrl;
            public int courseCount;
            public String deviceId;
            public String sign;
            public long registerTime;
            public String nickName;
            public String courseInforStr;
        }
    }
}
