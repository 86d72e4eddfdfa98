/*
 * Connects DescriptionActivity's mEtDes field to the et_des view in the activity's window, and
 * clears that field again when unbind is called.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.NoEmojiMultiEditInputView;

public class DescriptionActivity_ViewBinding implements Unbinder {
  private DescriptionActivity target;

  @UiThread
  public DescriptionActivity_ViewBinding(DescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescriptionActivity_ViewBinding(DescriptionActivity target, View source) {
    this.target = target;

    // Throws if et_des is absent or is not a NoEmojiMultiEditInputView.
    target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", NoEmojiMultiEditInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionActivity target = this.target;
    // A second call throws, because the first one sets target to null before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDes = null;
  }
}
