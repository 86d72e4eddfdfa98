/*
 * Shows the price step of an application: the typed price is reparsed on every change and pushed
 * into each SetPriceView row in fmPrices. The host hands in a shared model through setData and the
 * rows through setDiscountSetting. initData then sets which inputs and buttons show from the
 * model's status. A save or submit click writes the parsed price into model.subscribePrice before
 * calling the listener's onSave or onSubmit. showError swaps in an empty view whose button asks
 * the listener to reload.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.resp.weiTalk.HirePriceMo;
import com.abc.agency.baseapi.resp.weiTalk.SetMealDetailResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.ui.widget.SetPriceView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class WeiTalkTeacherPriceFragment extends ActionBarFragment implements View.OnClickListener {
    @BindView(R.id.et_input_price)
    EditText etInputPrice;
    @BindView(R.id.fm_prices)
    LinearLayout fmPrices;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_update_price_hint)
    TextView tvUpdatePriceHint;
    /**
     * The host passes its own model here, so the price written in onClick is what the host's save
     * and submit send.
     */
    private WeiTalkTeacherMo model;
    /**
     * Receives save, submit and reload requests; while it is null, clicks and the error view's
     * button do nothing.
     */
    private OnApplyStepListener applyStepListener;
    private int headVisibility = View.VISIBLE;

    public void setOnApplyStepListener(OnApplyStepListener listener) {
        this.applyStepListener = listener;
    }

    @Override
    protected View initView() {
        View view = getLayoutInflater().inflate(R.layout.activity_apply_high_wei_talker_step_2, null, false);
        ButterKnife.bind(this, view);
        btSubmit.setOnClickListener(this);
        btSave.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        // setData can run before the views are bound, and then it skips the text, so the price is
        // copied in here instead.
        if (model != null && model.subscribePrice != null) {
            etInputPrice.setText(model.subscribePrice.toString());
        }
        mTitleBar.setVisibility(View.GONE);
        // Added after the initial setText above, so that text does not update the rows;
        // setDiscountSetting reads the field itself when it builds them.
        etInputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or unparseable text gives every row 0; "12.5" gives 12.5 and "12." gives
                // 12.0, while "." throws and falls back to 0.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        double price = Double.parseDouble(s.toString());
                        setDataRealPrice(price);
                    } catch (Exception e) {
                        setDataRealPrice(0);
                    }
                } else {
                    setDataRealPrice(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 编辑状态
        if (model != null) {
            // Status 0 and 1 lock the price with no buttons, and only 1 shows the update hint.
            // Status 2 allows editing with one re-submit button. Any other value, such as the 3
            // the activity sets for a local draft, shows the header and both buttons. The default
            // branch leaves the enabled state unchanged.
            switch (model.status) {
                case 0:// 停用
                    etInputPrice.setEnabled(false);
                    btSave.setVisibility(View.GONE);
                    btSubmit.setVisibility(View.GONE);
                    llHead.setVisibility(View.GONE);
                    tvUpdatePriceHint.setVisibility(View.GONE);

                    break;
                case 2: //驳回
                    etInputPrice.setEnabled(true);
                    llHead.setVisibility(View.GONE);
                    btSave.setVisibility(View.GONE);
                    btSubmit.setVisibility(View.VISIBLE);
                    btSubmit.setText(R.string.re_submit);
                    tvUpdatePriceHint.setVisibility(View.GONE);

                    break;
                case 1: // 上架状态
                    etInputPrice.setEnabled(false);
                    llHead.setVisibility(View.GONE);
                    btSave.setVisibility(View.GONE);
                    btSubmit.setVisibility(View.GONE);
                    tvUpdatePriceHint.setVisibility(View.VISIBLE);

                    break;
                default:
                    llHead.setVisibility(View.VISIBLE);
                    btSubmit.setVisibility(View.VISIBLE);
                    btSave.setVisibility(View.VISIBLE);
                    tvUpdatePriceHint.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Casts every child, which holds because setDiscountSetting adds only SetPriceView rows.
     */
    private void setDataRealPrice(double price) {
        for (int i = 0; i < fmPrices.getChildCount(); i++) {
            SetPriceView setPriceView = (SetPriceView) fmPrices.getChildAt(i);
            setPriceView.setTxPrice(price);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing, not even the empty-price toast. A price that will
        // not parse gets the same toast: the model keeps its previous price and neither callback
        // runs.
        if (applyStepListener != null) {
            if (!TextUtils.isEmpty(etInputPrice.getText().toString())) {
                try {
                    // Written before the dispatch so the listener's save or submit sees the new
                    // price; an id other than the two buttons still stores it but calls nothing.
                    model.subscribePrice = Double.parseDouble(etInputPrice.getText().toString());
                    switch (v.getId()) {
                        case R.id.bt_submit: {
                            applyStepListener.onSubmit();
                        }
                        break;
                        case R.id.bt_save: {
                            applyStepListener.onSave();
                        }
                        break;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(R.string.please_input_hire_price);
                }
            } else {
                ToastUtils.showShort(R.string.please_input_hire_price);
            }
        }
    }

    /**
     * When the views are bound, the saved price is shown at once; otherwise initData shows it
     * later.
     */
    public void setData(WeiTalkTeacherMo model) {
        this.model = model;
        // 已保存或则被退回过
        if (etInputPrice != null && model.subscribePrice != null) {
            etInputPrice.setText(model.subscribePrice.toString());
        }
    }

    public void showError() {
        // The retry button goes through the listener, which lets the host request the rows again.
        setEmptyWithBtn(R.drawable.ic_net_error, getString(R.string.player_again), v -> {
            if (applyStepListener != null) {
                applyStepListener.onReloadData();
            }
        });
        showEmpty();
    }

    /**
     * Removing the old rows first keeps a reload from stacking a second set. Each new row starts
     * at the price currently typed. Text that will not parse leaves the row's own value, and a
     * null or empty list leaves no rows.
     */
    public void setDiscountSetting(SetMealDetailResp discountSettingResp) {
        fmPrices.removeAllViews();
        List<HirePriceMo> data = discountSettingResp.data;
        if (data != null && data.size() > 0) {
            for (HirePriceMo mo : discountSettingResp.data) {
                SetPriceView setPriceView = new SetPriceView(getContext());
                setPriceView.setData(mo);
                String price = etInputPrice.getText().toString();
                if (!TextUtils.isEmpty(price)) {
                    try {
                        setPriceView.setTxPrice(Double.parseDouble(price));
                    } catch (Exception e) {
                    }
                }

                fmPrices.addView(setPriceView);
            }
        }
    }
}
