// Stand-in for the live-classroom SDK's ABCTextDialog (proprietary, not available).
package com.abc.live.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.abc.agency.baseui.R;

/**
 * A dialog that tells how to buy more class time; its button closes it.
 */
public class ABCTextDialog extends Dialog {

    public ABCTextDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_abc_text);
        findViewById(R.id.tv_text_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
