// Stand-in for bigkoo Android-PickerView 3.x (not served): up to three option wheels whose OK hands
// the picked positions to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private final NumberPicker[] pickers = new NumberPicker[3];

    private OptionsPickerView(Builder b) {
        // The decor view is always null here, so this stub always shows the picker as a dialog,
        // unlike the library, which by default attaches it to the bottom of the activity's content
        // view.
        super(b.context, null, b.subCalSize, b.contentTextSize);
        this.b = b;
    }

    /** The options of each wheel; a null list leaves that wheel out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            if (lists[i] != null && !lists[i].isEmpty()) {
                String[] texts = new String[lists[i].size()];
                for (int j = 0; j < texts.length; j++) {
                    texts[j] = String.valueOf(lists[i].get(j));
                }
                pickers[i] = addColumn(0, texts.length - 1, i == 0 ? b.selectOption : 0, texts, b.labels[i], false);
            }
        }
    }

    @Override
    protected void onSubmit(View okButton) {
        b.listener.onOptionsSelect(value(0), value(1), value(2), okButton);
    }

    private int value(int i) {
        return pickers[i] != null ? pickers[i].getValue() : 0;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String[] labels = new String[3];
        private int selectOption;
        private int subCalSize;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        /** The first wheel's starting position. */
        public Builder setSelectOptions(int option1) {
            selectOption = option1;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Labels always sit beside their wheel here, so this changes nothing. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
