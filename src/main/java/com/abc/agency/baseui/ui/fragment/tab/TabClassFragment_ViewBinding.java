/*
 * Fills TabClassFragment's fineClassLayout and mIvError from the root view that initView inflates,
 * and clears both on unbind. Each lookup throws if its id is missing from that layout or the view
 * has another type.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.FineClassLayout;

public class TabClassFragment_ViewBinding implements Unbinder {
  private TabClassFragment target;

  @UiThread
  public TabClassFragment_ViewBinding(TabClassFragment target, View source) {
    this.target = target;

    target.fineClassLayout = Utils.findRequiredViewAsType(source, R.id.fine_class_layout, "field 'fineClassLayout'", FineClassLayout.class);
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabClassFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fineClassLayout = null;
    target.mIvError = null;
  }
}
