/*
 * Response whose payload is a list of method records.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.MethodMo;

import java.util.List;

public class StartClassMethodResp extends BaseResponse {

    public List<MethodMo> data;

}
