package com.abc.agency.baseui.presenter.user;

import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * View of the Mine tab: receives the class-time info as onSuccess(MineResp).
 */
public interface IMineView extends IBaseUIView {
}
