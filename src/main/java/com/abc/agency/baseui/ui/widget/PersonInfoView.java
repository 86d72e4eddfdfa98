/*
 * Inflates a label and an editable field into this layout and exposes setters for the label, hint,
 * contents, editability and allowed characters. Length changes reach callers through TextWatchers
 * added by setOnTextChange.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * A form row: a label on the left and an editable value on the right.
 */
public class PersonInfoView extends LinearLayout {
    private final TextView txLeft;
    private final EditText etRight;

    public interface OnTextChange {
        void onTextChange(int length);
    }

    public PersonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_person_info, this);
        txLeft = findViewById(R.id.tx_left);
        etRight = findViewById(R.id.et_right);
    }

    public void setTxLeft(int textId) {
        txLeft.setText(textId);
    }

    public void setTxLeft(CharSequence text) {
        txLeft.setText(text);
    }

    public void setTxRightHint(int textId) {
        etRight.setHint(textId);
    }

    /** Only these characters can be typed. */
    public void setFilters(String allowed) {
        // This replaces the key listener, not an InputFilter; with "0123456789", typing accepts
        // digits only.
        etRight.setKeyListener(DigitsKeyListener.getInstance(allowed));
    }

    public void setCanEdit(boolean canEdit) {
        // A disabled field takes no typing or focus, but setText can still change it.
        etRight.setEnabled(canEdit);
    }

    /**
     * Every call adds another watcher, so two calls report each change twice. The length counts
     * the text after the change, including changes made by setText.
     */
    public void setOnTextChange(OnTextChange onTextChange) {
        etRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextChange.onTextChange(s.length());
            }
        });
    }

    /**
     * Returns the current text, which is empty rather than null when nothing is typed.
     */
    public String getTxRight() {
        return etRight.getText().toString();
    }

    public void setText(String text) {
        etRight.setText(text);
    }
}
