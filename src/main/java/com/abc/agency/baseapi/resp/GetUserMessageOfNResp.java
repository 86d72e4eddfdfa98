package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;

/** The count of unread messages. */
public class GetUserMessageOfNResp extends BaseResponse {
    public int data;
}
