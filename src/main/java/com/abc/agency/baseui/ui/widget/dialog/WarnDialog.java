/*
 * Notice dialog that builds its layout in onCreate, then fills in the message and button text
 * passed to the constructor. Confirm dismisses the dialog and then notifies the listener; the
 * close icon only dismisses. The icon, title and tips setters look views up by id, so call them
 * after the dialog has been shown and onCreate has set the layout.
 */
package com.abc.agency.baseui.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * Notice dialog with an icon, a title, a message, a tip line and one confirm button.
 */
public class WarnDialog extends Dialog {

    public interface DialogListener {
        void onConfirm();
    }

    private final String mMessage;
    private final String mButtonText;
    private final DialogListener mListener;

    public WarnDialog(Context context, String message, String buttonText, DialogListener listener) {
        super(context);
        mMessage = message;
        mButtonText = buttonText;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn);
        setContent(mMessage);
        TextView confirm = findViewById(R.id.tv_warn_confirm);
        confirm.setText(mButtonText);
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener may open another
            // dialog or leave the screen.
            dismiss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
        findViewById(R.id.iv_warn_close).setOnClickListener(v -> dismiss());
    }

    public void setIcon(int drawableRes) {
        ((ImageView) findViewById(R.id.iv_warn_icon)).setImageResource(drawableRes);
    }

    public void setTitle(String title) {
        setText(R.id.tv_warn_title, title);
    }

    public void setContent(CharSequence content) {
        setText(R.id.tv_warn_content, content);
    }

    public void setTips(String tips) {
        setText(R.id.tv_warn_tips, tips);
    }

    /**
     * A null or empty text hides the view instead of leaving an empty line. For example,
     * setTips("") removes the tip row from the layout.
     */
    private void setText(int id, CharSequence text) {
        TextView tv = findViewById(id);
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
