package com.abc.agency.baseui.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that refuses emoji (characters outside the Basic Multilingual Plane and symbols).
 */
public class ContainsEmojiEditText extends EditText {
    private static final InputFilter NO_EMOJI = (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    };

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Callers' filters are kept, the emoji filter is added to them (TextView sets filters on creation). */
    @Override
    public void setFilters(InputFilter[] filters) {
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = NO_EMOJI;
        super.setFilters(all);
    }
}
