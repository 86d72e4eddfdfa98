// Stands in for com.abc.live.widget.wb.TogglePopView of the ABC live widget library (not served by any
// registry): a row of icons. The first is the parent; a click on it either reports itself or, when the view
// can expand, shows or hides the other icons, whose clicks are reported by their index after the parent.
package com.abc.live.widget.wb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class TogglePopView extends LinearLayout {
    private static final int SELECTED_BG = 0x5533A0FF;

    private List<ButtonData> buttonDatas;
    private ButtonEventListener listener;
    private boolean canExpand = true;
    private boolean expanded;

    public TogglePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIsCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    public void setButtonDatas(List<ButtonData> datas) {
        buttonDatas = datas;
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final int index = i;
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(datas.get(i).iconRes);
            icon.setVisibility(i == 0 || expanded ? VISIBLE : GONE);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(index);
                }
            });
            addView(icon);
        }
        showSelection();
    }

    private void onIconClick(int index) {
        if (index > 0) {
            if (listener != null) listener.onButtonClicked(buttonDatas.get(index), index - 1);
            showSelection();
            collapse();
            return;
        }
        if (listener != null) listener.onParentClicked(this);
        if (!canExpand) {
            showSelection();
        } else if (expanded) {
            collapse();
        } else {
            setExpanded(true);
            if (listener != null) listener.onExpand(this);
        }
    }

    public void collapse() {
        if (expanded) {
            setExpanded(false);
            if (listener != null) listener.onCollapse(this);
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(buttonDatas.get(i).select ? SELECTED_BG : 0);
        }
    }
}
