package com.abc.agency.baseui.ui.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A search box that only takes taps: its host opens the real search screen on click.
 */
public class ChatSearchView extends TextView {

    public ChatSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
