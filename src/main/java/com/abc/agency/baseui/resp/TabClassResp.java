/*
 * Response whose payload is a plain, unpaged list of class records.
 */
package com.abc.agency.baseui.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.ClassMo;

import java.util.List;

public class TabClassResp extends BaseResponse{

    public List<ClassMo> data;

}
