/*
 * Binds TabCoursewareFragment's cloudRecyclerView from the inflated view for ButterKnife and
 * clears it again on unbind.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.cloud.CloudRecyclerView;

public class TabCoursewareFragment_ViewBinding implements Unbinder {
  private TabCoursewareFragment target;

  @UiThread
  public TabCoursewareFragment_ViewBinding(TabCoursewareFragment target, View source) {
    this.target = target;

    // Throws when no view with this id exists or it is not a CloudRecyclerView.
    target.cloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_recycler_view, "field 'cloudRecyclerView'", CloudRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCoursewareFragment target = this.target;
    // A second unbind throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudRecyclerView = null;
  }
}
