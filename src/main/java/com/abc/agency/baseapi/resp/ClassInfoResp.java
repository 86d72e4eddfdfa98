/*
 * Carries one class as a ClassMo in data.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.ClassMo;

public class ClassInfoResp extends BaseResponse {
    public ClassMo data;
}
