package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.resp.weiTalk.HirePriceMo;
import com.abc.agency.baseui.R;

/**
 * One subscription tier: its length and the total it costs at the typed monthly price.
 */
public class SetPriceView extends LinearLayout {
    private final TextView tvNum;
    private final TextView tvPrice;
    private HirePriceMo data;

    public SetPriceView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_set_price, this);
        tvNum = findViewById(R.id.tv_num);
        tvPrice = findViewById(R.id.tv_price);
    }

    public void setData(HirePriceMo mo) {
        data = mo;
        tvNum.setText(getContext().getString(R.string.hire_months, mo.num));
        setTxPrice(0);
    }

    /** The tier's total: monthly price times months, at the tier's rate. */
    public void setTxPrice(double price) {
        tvPrice.setText(getContext().getString(R.string.rmb, String.format("%.2f", price * data.num * data.discount)));
    }
}
