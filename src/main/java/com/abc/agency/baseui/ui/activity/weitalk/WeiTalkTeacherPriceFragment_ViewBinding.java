/*
 * Binds the price fragment's six view fields by id from its inflated view and clears them again.
 * The constructor fills each field through findRequiredViewAsType, which fails if the id is absent
 * or the view has another type. unbind nulls every field.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class WeiTalkTeacherPriceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private WeiTalkTeacherPriceFragment target;

  @UiThread
  public WeiTalkTeacherPriceFragment_ViewBinding(WeiTalkTeacherPriceFragment target, View source) {
    this.target = target;

    // The description strings name the field, so a failed lookup reports which binding broke.
    target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'etInputPrice'", EditText.class);
    target.fmPrices = Utils.findRequiredViewAsType(source, R.id.fm_prices, "field 'fmPrices'", LinearLayout.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvUpdatePriceHint = Utils.findRequiredViewAsType(source, R.id.tv_update_price_hint, "field 'tvUpdatePriceHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiTalkTeacherPriceFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view.
    target.etInputPrice = null;
    target.fmPrices = null;
    target.btSave = null;
    target.btSubmit = null;
    target.llHead = null;
    target.tvUpdatePriceHint = null;
  }
}
