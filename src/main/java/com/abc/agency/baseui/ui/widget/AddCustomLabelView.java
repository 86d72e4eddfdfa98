/*
 * Inflates the label editor layout into itself and keeps mTexts as the list behind both getters.
 * The add button trims the input, adds a label and clears the field. Tapping a label removes it.
 * After each add or removal made by tapping, the listener learns whether any label remains.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseui.R;

import java.util.ArrayList;

/**
 * Label editor: type a label and add it; tap a label to remove it.
 */
public class AddCustomLabelView extends LinearLayout {

    public interface OnAddLabelStatusListener {
        void onAddLabelStatus(boolean isHaveLabel);
    }

    private final LinearLayout mLabels;
    private final EditText mEtLabel;
    private final ArrayList<String> mTexts = new ArrayList<>();
    private OnAddLabelStatusListener mListener;

    public AddCustomLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_add_custom_label, this);
        mLabels = findViewById(R.id.ll_labels);
        mEtLabel = findViewById(R.id.et_label);
        findViewById(R.id.tv_add_label).setOnClickListener(v -> {
            // Blank or whitespace-only input adds nothing and sends no notification.
            String text = mEtLabel.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                addLabelText(text);
                mEtLabel.setText("");
                notifyStatus();
            }
        });
    }

    /**
     * Calling this directly does not notify the listener. Duplicate texts are allowed, and each
     * one gets its own view.
     */
    public void addLabelText(String text) {
        mTexts.add(text);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // Padding is in raw pixels.
        tv.setPadding(12, 4, 12, 4);
        tv.setOnClickListener(v -> {
            // remove(text) drops the first equal entry. With duplicates that may be another entry
            // than the tapped one, but the count still matches the views.
            mTexts.remove(text);
            mLabels.removeView(v);
            notifyStatus();
        });
        mLabels.addView(tv);
    }

    private void notifyStatus() {
        if (mListener != null) {
            // true while at least one label remains.
            mListener.onAddLabelStatus(!mTexts.isEmpty());
        }
    }

    public void setOnAddLabelStatusListener(OnAddLabelStatusListener listener) {
        mListener = listener;
    }

    public String getAllLabelStr() {
        // Joined with commas in insertion order, so ["a", "b"] gives "a,b" and no labels gives "".
        return TextUtils.join(",", mTexts);
    }

    /**
     * Builds a fresh LabelMo for each text, in order, with only content set.
     */
    public ArrayList<LabelMo> getAllLabelList() {
        ArrayList<LabelMo> list = new ArrayList<>();
        for (String text : mTexts) {
            LabelMo mo = new LabelMo();
            mo.content = text;
            list.add(mo);
        }
        return list;
    }
}
