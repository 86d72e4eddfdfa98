/*
 * Here data is the contact list itself, as ContactMo items.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.im.ContactMo;
import java.util.List;

public class ContactListResp extends BaseResponse {
    public List<ContactMo> data;
}
