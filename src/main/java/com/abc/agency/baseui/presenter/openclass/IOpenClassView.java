/*
 * Base UI view plus setDefaultImageUrl, which receives the default image response's data string.
 */
package com.abc.agency.baseui.presenter.openclass;

import com.abc.agency.baseui.presenter.IBaseUIView;

public interface IOpenClassView extends IBaseUIView {
    void setDefaultImageUrl(String data);
}
