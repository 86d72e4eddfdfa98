// Stand-in for bigkoo Android-PickerView 3.x (not served): the picker panel shared by the time and
// options pickers: a row of wheel columns under Cancel / OK, shown in a dialog or, when a decor
// view is given, at the bottom of that view.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    private final Context context;
    private final ViewGroup decorView;
    private final LinearLayout panel;
    private final LinearLayout columns;
    private final int contentSize;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    /** decorView null: shown as a dialog. Sizes in sp; 0 keeps the default. */
    protected BasePickerView(Context context, ViewGroup decorView, int buttonSize, int contentSize) {
        this.context = context;
        this.decorView = decorView;
        this.contentSize = contentSize;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", buttonSize);
        cancel.setOnClickListener(v -> dismissImmediately());
        TextView ok = button("确定", buttonSize);
        ok.setGravity(Gravity.END);
        ok.setOnClickListener(v -> {
            onSubmit(v);
            dismissImmediately();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(bar);
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        panel.addView(columns);
    }

    private TextView button(String text, int size) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setPadding(40, 30, 40, 30);
        if (size > 0) {
            b.setTextSize(size);
        }
        return b;
    }

    /** Adds one wheel (values min..max, or the given texts) followed by its label. */
    protected NumberPicker addColumn(int min, int max, int value, String[] texts, String label, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setDisplayedValues(texts);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(cyclic);
        columns.addView(picker);
        if (label != null && !label.isEmpty()) {
            TextView tv = new TextView(context);
            tv.setText(label);
            if (contentSize > 0) {
                tv.setTextSize(contentSize);
            }
            columns.addView(tv);
        }
        return picker;
    }

    /** OK was tapped: hand the picked values to the listener. */
    protected abstract void onSubmit(View okButton);

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        if (decorView != null) {
            decorView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            dialog = new Dialog(context);
            dialog.setContentView(panel);
            dialog.setOnDismissListener(d -> dismissed());
            dialog.show();
        }
    }

    public void dismissImmediately() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (panel.getParent() == decorView) {
            decorView.removeView(panel);
            dismissed();
        }
    }

    private void dismissed() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
