/*
 * Wraps an inflated EditText and a counter label that shows the typed length over the current
 * maximum. setMaxCount installs both the emoji-rejecting filter and the length limit. The
 * constructor calls it once, so the default of 100 applies from the start. The counter is
 * refreshed on every edit and on each setMaxCount call, and extra listeners can be attached for
 * raw change events.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * Multi-line text input that refuses emoji, with a "count/max" counter.
 */
public class NoEmojiMultiEditInputView extends LinearLayout {

    public interface onTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final EditText mEtContent;
    private final TextView mTvCount;
    /**
     * The watcher reads this on each edit, so a later setMaxCount also changes the counter's
     * denominator.
     */
    private int mMaxCount = 100;

    public NoEmojiMultiEditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_no_emoji_multi_edit, this);
        mEtContent = findViewById(R.id.et_multi_content);
        mTvCount = findViewById(R.id.tv_multi_count);
        // Must follow the two lookups above, because setMaxCount uses both views.
        setMaxCount(mMaxCount);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(s.length() + "/" + mMaxCount);
            }
        });
    }

    public void setMinHeight(int px) {
        mEtContent.setMinHeight(px);
    }

    public void setMaxCount(int max) {
        mMaxCount = max;
        // Rejects a whole insertion when any of its chars is a surrogate half or in the
        // OTHER_SYMBOL category: returning "" drops the inserted text, while null keeps it.
        // Pasting "ok" followed by an emoji inserts nothing.
        InputFilter noEmoji = (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        };
        // Replaces any filters set in the layout; the length limit then cuts whatever the first
        // filter let through.
        mEtContent.setFilters(new InputFilter[]{noEmoji, new InputFilter.LengthFilter(max)});
        mTvCount.setText(mEtContent.length() + "/" + mMaxCount);
    }

    public void setHintText(String hint) {
        mEtContent.setHint(hint);
    }

    public void setContentMaxLine(int lines) {
        mEtContent.setMaxLines(lines);
    }

    /**
     * The cursor moves to the end after the text is replaced; the new text still goes through both
     * filters.
     */
    public void setContentText(String text) {
        mEtContent.setText(text);
        mEtContent.setSelection(mEtContent.length());
    }

    public String getContentText() {
        return mEtContent.getText().toString();
    }

    /**
     * Each call adds one more watcher, and none is ever removed.
     */
    public void addOnTextChangedListener(onTextChangedListener listener) {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
