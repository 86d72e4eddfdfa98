/*
 * Shows a full-width dialog pinned to the bottom of the window, with rows built at runtime from
 * strings or string resources. The caller registers an OnItemClickListener before showing the
 * dialog. onCreate inflates the layout and then calls the listener's onCreate; that is the first
 * point where setDataText and configTextData can run, because the row container is looked up
 * there. Row taps go to onItemClick with the row index, and the cancel row dismisses the dialog
 * and then calls onCancel.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * A sheet of text rows at the bottom of the screen with a cancel row; a tap on a row reports its
 * position. The rows are given in OnItemClickListener.onCreate.
 */
public class CommonBottomDialog extends Dialog {
    /**
     * Must be set before show(), because onCreate and every click handler call it without a null
     * check.
     */
    private OnItemClickListener listener;
    private LinearLayout llItems;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCreate();

        void onCancel();
    }

    public CommonBottomDialog(Context context) {
        super(context);
    }

    public void setOnDialogListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        // Bottom gravity with MATCH_PARENT width makes the sheet span the screen at its bottom
        // edge, and WRAP_CONTENT lets the height follow the number of rows.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llItems = findViewById(R.id.ll_items);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        listener.onCreate();
    }

    public void setDataText(int[] textIds) {
        String[] texts = new String[textIds.length];
        for (int i = 0; i < textIds.length; i++) {
            texts[i] = getContext().getString(textIds[i]);
        }
        setDataText(texts);
    }

    /**
     * Replaces any earlier rows, and each row reports its array index, so {"Camera", "Album"}
     * reports 0 and 1.
     */
    public void setDataText(String[] texts) {
        llItems.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_common_bottom, llItems, false);
            tv.setText(texts[i]);
            final int position = i;
            tv.setOnClickListener(v -> listener.onItemClick(position));
            llItems.addView(tv);
        }
    }

    /**
     * position must name an existing row, since getChildAt gives null otherwise; the dimension is
     * applied as a size in pixels.
     */
    public void configTextData(int position, int colorRes, int dimenRes) {
        TextView tv = (TextView) llItems.getChildAt(position);
        tv.setTextColor(getContext().getResources().getColor(colorRes));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(dimenRes));
    }
}
