package com.abc.agency.baseapi.resp.weiTalk;

import com.abc.agency.baseapi.bean.BaseResponse;

/** One subscription set: a number of months and its discount. */
public class HirePriceMo extends BaseResponse {
    public int num;
    public double discount;
}
