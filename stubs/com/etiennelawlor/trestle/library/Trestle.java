// Stand-in for Trestle (com.etiennelawlor:trestle, not served): joins Spans into one styled text.
package com.etiennelawlor.trestle.library;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class Trestle {

    public static CharSequence getFormattedText(List<Span> spans) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Span span : spans) {
            int start = text.length();
            text.append(span.text);
            if (span.foregroundColor != null) {
                text.setSpan(new ForegroundColorSpan(span.foregroundColor), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
