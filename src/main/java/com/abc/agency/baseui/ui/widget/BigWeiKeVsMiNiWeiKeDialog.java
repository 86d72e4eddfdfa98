/*
 * Shows a fixed layout as a dialog whose only logic is closing itself when the view with id iv_bg
 * is tapped.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import com.abc.agency.baseui.R;

/**
 * APP 与 小程序对比窗口
 */
public class BigWeiKeVsMiNiWeiKeDialog extends Dialog {

    public BigWeiKeVsMiNiWeiKeDialog(@NonNull Context context) {
        super(context);
    }

    public BigWeiKeVsMiNiWeiKeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BigWeiKeVsMiNiWeiKeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain a view with id iv_bg, otherwise findViewById returns null and
        // the listener call below throws.
        setContentView(R.layout.dialog_about_wei_ke);
        // Tapping this view is the only dismiss path set here; back-press and outside-touch
        // behavior come from Dialog and the theme.
        findViewById(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
