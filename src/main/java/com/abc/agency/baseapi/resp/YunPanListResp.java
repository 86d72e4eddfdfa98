/*
 * Cloud drive files come in data.content as YunPanFileMo items from another model package.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.norletia.open.api.model.YunPanFileMo;
import java.util.List;

/** A page of cloud drive files. */
public class YunPanListResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<YunPanFileMo> content;
    }
}
