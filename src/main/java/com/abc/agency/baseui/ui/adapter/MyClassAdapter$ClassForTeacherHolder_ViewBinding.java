/*
 * Wires the four views of a ClassForTeacherHolder row to that holder's fields, and releases them
 * again. The constructor looks each view up inside source by resource id and casts it to the
 * field's type. unbind clears its own holder reference and then every field. It can run only once
 * per binding, since a second call finds the holder already cleared and throws.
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

public class MyClassAdapter$ClassForTeacherHolder_ViewBinding implements Unbinder {
  private MyClassAdapter.ClassForTeacherHolder target;

  @UiThread
  public MyClassAdapter$ClassForTeacherHolder_ViewBinding(MyClassAdapter.ClassForTeacherHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when source has no view with this id,
    // or has one of another type.
    target.mCirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'mCirAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassAdapter.ClassForTeacherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCirAvatar = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mRlItem = null;
  }
}
