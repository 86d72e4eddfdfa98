// Stands in for com.abc.live.widget.wb.ButtonEventListener of the ABC live widget library (not served by any registry).
package com.abc.live.widget.wb;

public interface ButtonEventListener {
    void onParentClicked(TogglePopView view);

    /** @param index the item's place after the parent icon (0 = first item) */
    void onButtonClicked(ButtonData buttonData, int index);

    void onExpand(TogglePopView view);

    void onCollapse(TogglePopView view);
}
