/*
 * Sets ChatLoadMoreHead's contentLoading field from a source view and clears it again on unbind.
 */
package com.norletia.imkit.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ChatLoadMoreHead_ViewBinding implements Unbinder {
  private ChatLoadMoreHead target;

  @UiThread
  public ChatLoadMoreHead_ViewBinding(ChatLoadMoreHead target) {
    this(target, target);
  }

  @UiThread
  public ChatLoadMoreHead_ViewBinding(ChatLoadMoreHead target, View source) {
    this.target = target;

    // Throws when the view with this id is absent or not a SpinKitView, naming the field in the
    // message.
    target.contentLoading = Utils.findRequiredViewAsType(source, R.id.content_loading, "field 'contentLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLoadMoreHead target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLoading = null;
  }
}
