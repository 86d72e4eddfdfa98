/*
 * Search results reuse the micro-lesson item WeKeListResp.ContentBean, listed directly in data.
 */
package com.abc.agency.baseapi.resp.search;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.resp.WeKeListResp;
import java.util.List;

public class SearchAllResp extends BaseResponse {
    public List<WeKeListResp.ContentBean> data;
}
