/*
 * Carries the detail of one contact as a ContactMo in data.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.im.ContactMo;

public class FriendDetailResp extends BaseResponse {
    public ContactMo data;
}
