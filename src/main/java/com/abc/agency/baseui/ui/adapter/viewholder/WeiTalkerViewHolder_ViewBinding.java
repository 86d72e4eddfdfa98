/*
 * Looks up the recycler list and the "more" text view in a view holder's layout, stores them into
 * its fields, and clears them on unbind. The two ids come from two different R classes. Each
 * lookup throws if its view is missing from source or has another type.
 */
package com.abc.agency.baseui.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletia.famous.room.R;

public class WeiTalkerViewHolder_ViewBinding implements Unbinder {
  private WeiTalkerViewHolder target;

  @UiThread
  public WeiTalkerViewHolder_ViewBinding(WeiTalkerViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    target.txMore = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.tx_more, "field 'txMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiTalkerViewHolder target = this.target;
    // A second unbind throws because the first one set target to null. The fields are then cleared
    // on the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txMore = null;
  }
}
