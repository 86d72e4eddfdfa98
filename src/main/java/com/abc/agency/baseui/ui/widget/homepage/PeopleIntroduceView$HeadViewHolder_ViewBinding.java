/*
 * Butter Knife binding for the home page header holder. The constructor finds five TextViews in
 * source by id and stores them in the holder's fields; unbind sets those fields back to null.
 * findRequiredViewAsType throws if a view is missing or has another type, and names the field in
 * the message.
 */
package com.abc.agency.baseui.ui.widget.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

/**
 * Binds the home page header row's text views by view id.
 */
public class PeopleIntroduceView$HeadViewHolder_ViewBinding implements Unbinder {
  private PeopleIntroduceView.HeadViewHolder target;

  @UiThread
  public PeopleIntroduceView$HeadViewHolder_ViewBinding(PeopleIntroduceView.HeadViewHolder target, View source) {
    this.target = target;

    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'tvSelectAll'", TextView.class);
    target.tvWjTitle = Utils.findRequiredViewAsType(source, R.id.tv_wj_title, "field 'tvWjTitle'", TextView.class);
    target.tvWjTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_wj_title_hint, "field 'tvWjTitleHint'", TextView.class);
    target.tvWjsTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_wjs_title_hint, "field 'tvWjsTitleHint'", TextView.class);
    target.tvApplyWeiTalk = Utils.findRequiredViewAsType(source, R.id.tv_apply_wei_talk, "field 'tvApplyWeiTalk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleIntroduceView.HeadViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAll = null;
    target.tvWjTitle = null;
    target.tvWjTitleHint = null;
    target.tvWjsTitleHint = null;
    target.tvApplyWeiTalk = null;
  }
}
