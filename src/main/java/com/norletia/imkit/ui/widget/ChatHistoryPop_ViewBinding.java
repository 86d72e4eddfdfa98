/*
 * ButterKnife binding that fills three view fields of a ChatHistoryPop from the source view and
 * nulls them again on unbind.
 */
package com.norletia.imkit.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;

/**
 * Binds the history popup's list, teacher-only box and close icon from its layout.
 */
public class ChatHistoryPop_ViewBinding implements Unbinder {
  private ChatHistoryPop target;

  @UiThread
  public ChatHistoryPop_ViewBinding(ChatHistoryPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // named class. The quoted string names the field in that error.
    target.abcMessageView = Utils.findRequiredViewAsType(source, R.id.abc_message_view, "field 'abcMessageView'", RefreshLoadRecyclerView.class);
    target.ckTeacherMsgChange = Utils.findRequiredViewAsType(source, R.id.ck_teacher_msg_change, "field 'ckTeacherMsgChange'", CheckBox.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryPop target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abcMessageView = null;
    target.ckTeacherMsgChange = null;
    target.ivClose = null;
  }
}
