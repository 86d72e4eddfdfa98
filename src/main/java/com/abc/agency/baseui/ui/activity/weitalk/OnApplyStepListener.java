package com.abc.agency.baseui.ui.activity.weitalk;

/**
 * What the price step asks of the application screen.
 */
public interface OnApplyStepListener {
    void onSubmit();

    void onSave();

    void onReloadData();
}
