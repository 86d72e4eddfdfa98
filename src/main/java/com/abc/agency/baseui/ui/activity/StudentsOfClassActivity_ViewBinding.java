/*
 * Binds StudentsOfClassActivity.recyclerView to the R.id.recyclerview view and releases it on
 * unbind. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails if the view is missing or of another type.
 */
package com.abc.agency.baseui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;

public class StudentsOfClassActivity_ViewBinding implements Unbinder {
  private StudentsOfClassActivity target;

  @UiThread
  public StudentsOfClassActivity_ViewBinding(StudentsOfClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentsOfClassActivity_ViewBinding(StudentsOfClassActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RefreshLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsOfClassActivity target = this.target;
    // A second unbind throws, because target is cleared to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
