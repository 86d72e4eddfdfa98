/*
 * Fills the avatar, name, description and row fields of a NumOfReservationHolder from the views in
 * source, and empties them on unbind. It uses the same four ids and types as the class-for-teacher
 * binding, which fits the adapter inflating item_class_teacher for both row kinds. unbind is
 * single-use: it throws once target has been cleared.
 */
package com.abc.agency.baseui.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;

public class MyClassAdapter$NumOfReservationHolder_ViewBinding implements Unbinder {
  private MyClassAdapter.NumOfReservationHolder target;

  @UiThread
  public MyClassAdapter$NumOfReservationHolder_ViewBinding(
      MyClassAdapter.NumOfReservationHolder target, View source) {
    this.target = target;

    // Requires a CircleImageView under cir_avatar; a missing or differently typed view makes this
    // lookup fail with the quoted field name.
    target.mCirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'mCirAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassAdapter.NumOfReservationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCirAvatar = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mRlItem = null;
  }
}
