/*
 * Fills the dialog's tvIKnow field from its view tree and clears it on unbind. The one-argument
 * constructor uses the window's decor view as the source, so the dialog's content view must be set
 * before binding.
 */
package com.abc.agency.baseui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class ApplyHighWeiTalkerTeacherDialog_ViewBinding implements Unbinder {
  private ApplyHighWeiTalkerTeacherDialog target;

  @UiThread
  public ApplyHighWeiTalkerTeacherDialog_ViewBinding(ApplyHighWeiTalkerTeacherDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHighWeiTalkerTeacherDialog_ViewBinding(ApplyHighWeiTalkerTeacherDialog target,
      View source) {
    this.target = target;

    // Throws if tv_i_know is missing from source or is not a TextView.
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyHighWeiTalkerTeacherDialog target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIKnow = null;
  }
}
