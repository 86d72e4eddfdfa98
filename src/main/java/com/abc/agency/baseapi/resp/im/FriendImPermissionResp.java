/*
 * Here data is one boolean flag and nothing else.
 */
package com.abc.agency.baseapi.resp.im;

import com.abc.agency.baseapi.bean.BaseResponse;

public class FriendImPermissionResp extends BaseResponse {
    public boolean data;
}
