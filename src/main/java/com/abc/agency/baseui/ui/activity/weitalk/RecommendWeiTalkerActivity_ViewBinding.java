/*
 * Fills RecommendWeiTalkerActivity's recycler view field from a root view and clears it again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. The
 * lookup fails with a message that names the field if the view is missing or has the wrong type.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.norletia.famous.room.R;

public class RecommendWeiTalkerActivity_ViewBinding implements Unbinder {
  private RecommendWeiTalkerActivity target;

  @UiThread
  public RecommendWeiTalkerActivity_ViewBinding(RecommendWeiTalkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendWeiTalkerActivity_ViewBinding(RecommendWeiTalkerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RefreshLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendWeiTalkerActivity target = this.target;
    // A second unbind throws, because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
