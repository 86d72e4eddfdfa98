/*
 * Lists the members of a group under data.userList, not under the content field that other lists
 * use.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.im.GroupMemberMo;
import java.util.List;

public class GroupMemberResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<GroupMemberMo> userList;
    }
}
