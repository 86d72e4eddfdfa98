/*
 * Dialog whose price field and buttons exist only after onCreate. Confirm parses the field, passes
 * the number on and dismisses the dialog, while cancel only dismisses.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.abc.agency.baseui.R;

/**
 * Asks for a price (money input, at most 9999.99); confirm hands it to the listener.
 */
public class SetPriceDialog extends Dialog {

    public interface DialogListener {
        void onPrice(double price);
    }

    private DialogListener mListener;
    /**
     * Null until onCreate, so setPrice must come after the dialog is shown.
     */
    private EditText mEtPrice;

    public SetPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_price);
        mEtPrice = findViewById(R.id.et_price);
        mEtPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.tv_price_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_price_confirm).setOnClickListener(v -> {
            String text = mEtPrice.getText().toString();
            if (mListener != null) {
                // An empty field reports 0. The dialog is dismissed whether or not a listener is
                // set.
                mListener.onPrice(TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text));
            }
            dismiss();
        });
    }

    public void setDialogListener(DialogListener listener) {
        mListener = listener;
    }

    public void setPrice(double price) {
        // Zero or a negative price leaves the field empty, while 12.5 shows as "12.5".
        mEtPrice.setText(price > 0 ? String.valueOf(price) : "");
    }
}
