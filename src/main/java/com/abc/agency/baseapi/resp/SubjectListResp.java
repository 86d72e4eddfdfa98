/*
 * Here data is the list of subjects itself, not a paged wrapper.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.SubjectMo;
import java.util.ArrayList;

public class SubjectListResp extends BaseResponse {
    public ArrayList<SubjectMo> data;
}
