// Stands in for com.abc.live.widget.wb.ButtonData of the ABC live widget library (not served by any registry):
// one icon of a TogglePopView and whether it is selected.
package com.abc.live.widget.wb;

import android.content.Context;

public class ButtonData {
    final int iconRes;
    boolean select;

    private ButtonData(int iconRes) {
        this.iconRes = iconRes;
    }

    /** radius: corner radius of the icon's background; the icons here are drawn square. */
    public static ButtonData buildIconButton(Context context, int iconRes, int radius) {
        return new ButtonData(iconRes);
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
