/*
 * Paged response of class items: content holds the current page, and the integer fields give page
 * numbers, page size, page count and total record count.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.ClassMo;

import java.util.List;

public class GetFineClassResp  extends BaseResponse{

    public DataBean data;

    public static class DataBean {
        public List<ClassMo> content;
        public int firstPage;
        public int previousPage;
        public int recordTotal;
        public int pageSize;
        public int pageTotal;
        public int currentPage;
        public int nextPage;
        public int lastPage;
    }
}
