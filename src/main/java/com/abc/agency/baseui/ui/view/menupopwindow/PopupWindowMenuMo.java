package com.abc.agency.baseui.ui.view.menupopwindow;

/**
 * One row of a MenuPopupWindow: its text and the id handed back on a tap.
 */
public class PopupWindowMenuMo {
    public String title;
    public int id;

    public PopupWindowMenuMo(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
