/*
 * Base UI view plus onEmpty, which the class presenter calls when a query returns no data.
 */
package com.abc.agency.baseui.presenter.myclass;

import com.abc.agency.baseui.presenter.IBaseUIView;

public interface IMyClassView extends IBaseUIView{
    void onEmpty(Object ...objects);
}
