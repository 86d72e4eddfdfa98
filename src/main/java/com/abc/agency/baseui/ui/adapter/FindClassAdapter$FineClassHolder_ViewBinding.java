/*
 * Connects a FineClassHolder to the views of its row: the constructor finds each required child of
 * the item view by id and expected class and stores it in the holder's matching field, and unbind
 * later clears those fields. Utils.findRequiredViewAsType fails with an error naming the field
 * when a view is absent or of the wrong class, so the inflated layout must contain all twelve ids.
 */
package com.abc.agency.baseui.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.ui.widget.CustomTitleLayout;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;
import com.norletia.famous.room.R;

public class FindClassAdapter$FineClassHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets this back to null, which is how a second unbind is detected.
   */
  private FindClassAdapter.FineClassHolder target;

  @UiThread
  public FindClassAdapter$FineClassHolder_ViewBinding(FindClassAdapter.FineClassHolder target, View source) {
    // Kept so that unbind can reach the same holder later without needing the view again.
    this.target = target;

    // This id resolves through the imported com.norletia.famous.room.R. The others name this
    // module's R explicitly, matching the holder's annotations.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
    target.flCourseDes = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.fl_course_des, "field 'flCourseDes'", FrameLayout.class);
    target.cardViewMain = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.card_view_main, "field 'cardViewMain'", CardView.class);
    target.customTitle = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.custom_title, "field 'customTitle'", CustomTitleLayout.class);
    target.txAuthor = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.tx_author, "field 'txAuthor'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.showLabelView = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.showLabelView, "field 'showLabelView'", ShowLabelsView.class);
    target.imStatus = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.im_status, "field 'imStatus'", ImageView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindClassAdapter.FineClassHolder target = this.target;
    // Only one unbind is allowed per binding: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its link to the holder before the view fields are reset.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views, so the holder
    // must not touch them again until it is bound anew.
    target.mIvIcon = null;
    target.tvCourseDes = null;
    target.flCourseDes = null;
    target.cardViewMain = null;
    target.customTitle = null;
    target.txAuthor = null;
    target.tvDate = null;
    target.showLabelView = null;
    target.imStatus = null;
    target.rlParent = null;
    target.tvPeople = null;
    target.tvPrice = null;
  }
}
