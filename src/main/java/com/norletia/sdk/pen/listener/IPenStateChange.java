package com.norletia.sdk.pen.listener;

public interface IPenStateChange extends IPenBaseListener {
    /** @param state one of PenSDK.STATE_* */
    void onStateChange(int state);
}
