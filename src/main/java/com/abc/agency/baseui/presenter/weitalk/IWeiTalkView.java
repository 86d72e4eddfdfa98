/*
 * View contract for paged micro lists: an empty state, a page of user items with a total, a page
 * of recommend data, and an end-of-list signal.
 */
package com.abc.agency.baseui.presenter.weitalk;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.resp.weiTalk.RecommendWeiTalkResponse;
import com.abc.agency.baseui.presenter.IBaseUIView;

import java.util.List;

public interface IWeiTalkView extends IBaseUIView {
    void showMicroListEmpty();
    void setUserMicroList(int page, int total, List<MicroMo> mos);
    void setRecommendData(int page, RecommendWeiTalkResponse.DataBean data);
    void noMoreMicroList();
}
