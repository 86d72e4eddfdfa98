/*
 * Fills TabMicroFragment's three view fields from a root view and clears them on unbind, following
 * ButterKnife's Unbinder contract; the recycler id comes from the imported famous.room R, the
 * other two from baseui R.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.norletia.famous.room.R;

public class TabMicroFragment_ViewBinding implements Unbinder {
  private TabMicroFragment target;

  @UiThread
  public TabMicroFragment_ViewBinding(TabMicroFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
    // must hold all three.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshLoadRecyclerView.class);
    target.hintView = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.hint_view, "field 'hintView'", LinearLayout.class);
    target.mStartRecord = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.fl_start_course, "field 'mStartRecord'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMicroFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.hintView = null;
    target.mStartRecord = null;
  }
}
