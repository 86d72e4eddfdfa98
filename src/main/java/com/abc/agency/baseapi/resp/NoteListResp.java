/*
 * Notes come in data.content, the same paged wrapper shape that the other list responses here use.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.NotesMo;
import java.util.List;

/** A page of the user's notes. */
public class NoteListResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<NotesMo> content;
    }
}
