// Stand-in for the "tyk" pull-to-refresh library (ptrlib, no public coordinates): a header that
// follows the pull of a PtrFrameLayout.
package com.pulltorefresh.tyk.library.ptrlib;

import com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator;

public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
