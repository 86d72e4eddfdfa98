/*
 * The BaseResponse envelope, with data as the list of the user's organisations.
 */
package com.abc.agency.baseapi.resp;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.AgencyMo;
import java.util.ArrayList;

public class AgencyResponse extends BaseResponse {
    public ArrayList<AgencyMo> data;
}
