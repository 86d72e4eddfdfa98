package com.abc.agency.baseui.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.abc.agency.baseui.R;

/**
 * A tappable part of a text that opens a dialog with the given content (e.g. a group notice).
 */
public class ClickSpanText extends ClickableSpan {
    private final Context mContext;
    private String mContent;

    public ClickSpanText(Context context) {
        mContext = context;
    }

    public void setDialogContent(String content) {
        mContent = content;
    }

    @Override
    public void onClick(View widget) {
        new AlertDialog.Builder(mContext).setMessage(mContent).setPositiveButton(R.string.ok, null).show();
    }
}
