/*
 * Here data is the list of hot search entries itself, as SearchHotMo items.
 */
package com.abc.agency.baseapi.resp.search;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.SearchHotMo;
import java.util.ArrayList;

public class HotLabelResp extends BaseResponse {
    public ArrayList<SearchHotMo> data;
}
