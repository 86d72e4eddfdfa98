package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.SectionMo;
import java.util.List;

/** The sections of a small micro-lesson. */
public class SectionListResp extends BaseResponse {
    public List<SectionMo> data;
}
