/*
 * Attaches the title, description, selection-mark and row views of a MethodHolder row to its
 * fields, and detaches them. The constructor finds each view by id inside source and casts it to
 * the field's type. unbind drops the holder reference before nulling the fields, so calling it
 * twice throws IllegalStateException instead of working on a holder already released.
 */
package com.abc.agency.baseui.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class MyClassAdapter$MethodHolder_ViewBinding implements Unbinder {
  private MyClassAdapter.MethodHolder target;

  @UiThread
  public MyClassAdapter$MethodHolder_ViewBinding(MyClassAdapter.MethodHolder target, View source) {
    this.target = target;

    target.mTvMethodTitle = Utils.findRequiredViewAsType(source, R.id.tv_method_title, "field 'mTvMethodTitle'", TextView.class);
    target.mTvMethodDes = Utils.findRequiredViewAsType(source, R.id.tv_method_des, "field 'mTvMethodDes'", TextView.class);
    target.mIvIsSelect = Utils.findRequiredViewAsType(source, R.id.iv_isSelect, "field 'mIvIsSelect'", ImageView.class);
    target.mRlMethod = Utils.findRequiredViewAsType(source, R.id.rl_method, "field 'mRlMethod'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassAdapter.MethodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.mTvMethodTitle = null;
    target.mTvMethodDes = null;
    target.mIvIsSelect = null;
    target.mRlMethod = null;
  }
}
