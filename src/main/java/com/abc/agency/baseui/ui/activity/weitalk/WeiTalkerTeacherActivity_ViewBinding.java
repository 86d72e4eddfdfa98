/*
 * Binds the activity's single FrameLayout field by id and clears it again. The one-argument
 * constructor searches the window's decor view, so the lookup covers the whole activity. unbind
 * nulls the field and throws if called twice.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class WeiTalkerTeacherActivity_ViewBinding implements Unbinder {
  private WeiTalkerTeacherActivity target;

  @UiThread
  public WeiTalkerTeacherActivity_ViewBinding(WeiTalkerTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiTalkerTeacherActivity_ViewBinding(WeiTalkerTeacherActivity target, View source) {
    this.target = target;

    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiTalkerTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call hits the throw above.
    this.target = null;

    target.fragment = null;
  }
}
