/*
 * Empty view contract that extends the base UI view and adds no callbacks of its own.
 */
package com.abc.agency.baseui.presenter.weitalk;

import com.abc.agency.baseui.presenter.IBaseUIView;

public interface IRecommendWeiTalkView extends IBaseUIView{
}
