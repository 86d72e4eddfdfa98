/*
 * Fills the single bound field of NumOfReservationActivity, the refreshable list, by looking it up
 * under the activity's decor view, and nulls it again on unbind. A missing or wrongly typed view
 * makes the lookup throw, and a second unbind throws IllegalStateException.
 */
package com.abc.agency.baseui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;

public class NumOfReservationActivity_ViewBinding implements Unbinder {
  private NumOfReservationActivity target;

  @UiThread
  public NumOfReservationActivity_ViewBinding(NumOfReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumOfReservationActivity_ViewBinding(NumOfReservationActivity target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RefreshLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumOfReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
