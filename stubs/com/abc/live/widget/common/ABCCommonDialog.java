// Stands in for com.abc.live.widget.common.ABCCommonDialog of the ABC live widget library (not served by any
// registry): a question with a cancel (left) and a confirm (right) button.
package com.abc.live.widget.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ABCCommonDialog {
    public interface DialogListner {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;

    /** type 1: the two-button dialog, the only kind the app asks for. */
    public ABCCommonDialog(Context context, int type, String title, String content, String left, String right,
                           final DialogListner listener) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onConfirm();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
