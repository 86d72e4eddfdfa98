/*
 * Inflates the menu layout, and each of its four items closes the dialog and then calls its
 * matching listener method. Recall, copy and collect have show and hide methods; delete has none
 * here. A listener must be set before any item is tapped.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.abc.agency.baseui.R;

/**
 * The long-press menu of a chat message: recall, copy, collect and delete; each item can be shown
 * or hidden, and a tap closes the menu after telling the listener.
 */
public class ChatLongClickMenuDialog extends Dialog {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onRecallClick();

        void onCopyTextClick();

        void onCollectionClick();

        void onDelMessage();
    }

    public ChatLongClickMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_chat_long_click_menu);
        findViewById(R.id.tv_recall).setOnClickListener(v -> {
            // The menu closes before the listener acts, so whatever the listener opens is not
            // covered by it.
            dismiss();
            mListener.onRecallClick();
        });
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            dismiss();
            mListener.onCopyTextClick();
        });
        findViewById(R.id.tv_collect).setOnClickListener(v -> {
            dismiss();
            mListener.onCollectionClick();
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dismiss();
            mListener.onDelMessage();
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Visibility persists on this dialog, so reusing it means setting each item again for each
     * message.
     */
    public void showRecallMenu() {
        findViewById(R.id.tv_recall).setVisibility(View.VISIBLE);
    }

    public void hideRecallMenu() {
        findViewById(R.id.tv_recall).setVisibility(View.GONE);
    }

    public void showCopyMenu() {
        findViewById(R.id.tv_copy).setVisibility(View.VISIBLE);
    }

    public void hideCopyMenu() {
        findViewById(R.id.tv_copy).setVisibility(View.GONE);
    }

    public void showCollection() {
        findViewById(R.id.tv_collect).setVisibility(View.VISIBLE);
    }

    public void hideCollection() {
        findViewById(R.id.tv_collect).setVisibility(View.GONE);
    }
}
