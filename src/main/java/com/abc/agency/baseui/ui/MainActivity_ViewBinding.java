/*
 * Binds MainActivity's view fields by id and clears them again: each constructor looks up every
 * required view under a root, the decor view by default, and unbind nulls the same fields exactly
 * once.
 */
package com.abc.agency.baseui.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.rbTabMine = Utils.findRequiredViewAsType(source, R.id.rb_tab_mine, "field 'rbTabMine'", RadioButton.class);
    target.rbTabCloud = Utils.findRequiredViewAsType(source, R.id.rb_tab_cloud, "field 'rbTabCloud'", RadioButton.class);
    target.rbTabCourseSchedule = Utils.findRequiredViewAsType(source, R.id.rb_tab_class_schedule, "field 'rbTabCourseSchedule'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rbTabMine = null;
    target.rbTabCloud = null;
    target.rbTabCourseSchedule = null;
    target.rgTab = null;
    target.activityMain = null;
  }
}
