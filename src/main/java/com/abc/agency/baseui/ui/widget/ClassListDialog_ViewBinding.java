/*
 * Looks up the three views that ClassListDialog marks with @BindView inside a given view,
 * defaulting to the dialog's decor view, and stores them in the dialog's fields. unbind clears
 * those fields again. ButterKnife.bind in the dialog's onCreate creates this class after
 * setContentView, so the views already exist.
 */
package com.abc.agency.baseui.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class ClassListDialog_ViewBinding implements Unbinder {
  private ClassListDialog target;

  @UiThread
  public ClassListDialog_ViewBinding(ClassListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListDialog_ViewBinding(ClassListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the error message
    // names the field.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", MaxListView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTvCancel = null;
    target.mRlMain = null;
  }
}
