package com.abc.agency.baseapi.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/** A span that takes the underline off the text it covers (e.g. a link). */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
