// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served): a small dialog with a spinner and
// an optional label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    private final Dialog dialog;

    /**
     * Unlike the library, whose constructor takes only a Context and sets label and cancelling
     * through builder methods.
     */
    public KProgressHUD(Context context, String label, boolean cancelOutside) {
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(label)) {
            TextView tv = new TextView(context);
            tv.setText(label);
            box.addView(tv);
        }
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(cancelOutside);
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
