/*
 * Paged response of entries, each with an avatar URL, user name, student id and subscribe time,
 * held both as a long and as a ready-made string.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

import java.util.List;

public class NumOfReservationResp extends BaseResponse{

    public DataBean data;

    public static class DataBean{
        public int previousPage;
        public int recordTotal;
        public int pageSize;
        public int pageTotal;
        public int currentPage;
        public int nextPage;
        public int lastPage;
        public int firstPage;

        public List<ContentBean> content;

        public static class ContentBean {
            /**
             * Raw time value; subTimeStr carries the display form, so neither is derived from the
             * other in this class.
             */
            public long subscribeTime;
            public String avarUrl;
            public String userName;
            public String subTimeStr;
            public int studentId;
        }
    }
}
