/*
 * Looks up the fragment's nine bound views under a given root and assigns them to its fields. Each
 * lookup fails with a message that names the field if that view is missing or has the wrong type.
 * unbind sets every field back to null, and a second call throws because the target has already
 * been released. Nothing here runs on its own: the fragment must bind this before initData or
 * initListener use the fields, since both dereference them.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.PersonInfoView;

public class WeiTalkTeacherDetailFragment_ViewBinding implements Unbinder {
  private WeiTalkTeacherDetailFragment target;

  @UiThread
  public WeiTalkTeacherDetailFragment_ViewBinding(WeiTalkTeacherDetailFragment target,
      View source) {
    // The target is kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", PersonInfoView.class);
    target.viewIdCard = Utils.findRequiredViewAsType(source, R.id.view_id_card, "field 'viewIdCard'", PersonInfoView.class);
    target.viewContactMethod = Utils.findRequiredViewAsType(source, R.id.view_contact_method, "field 'viewContactMethod'", PersonInfoView.class);
    target.ivShotFront = Utils.findRequiredViewAsType(source, R.id.iv_shot_front, "field 'ivShotFront'", ImageView.class);
    target.txShotFront = Utils.findRequiredViewAsType(source, R.id.tx_shot_front, "field 'txShotFront'", TextView.class);
    target.ivShotBack = Utils.findRequiredViewAsType(source, R.id.iv_shot_back, "field 'ivShotBack'", ImageView.class);
    target.txShotBack = Utils.findRequiredViewAsType(source, R.id.tx_shot_back, "field 'txShotBack'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.llProgressHead = Utils.findRequiredViewAsType(source, R.id.ll_progress_head, "field 'llProgressHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiTalkTeacherDetailFragment target = this.target;
    // Clearing the target first means a repeated unbind is reported instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewName = null;
    target.viewIdCard = null;
    target.viewContactMethod = null;
    target.ivShotFront = null;
    target.txShotFront = null;
    target.ivShotBack = null;
    target.txShotBack = null;
    target.btNext = null;
    target.llProgressHead = null;
  }
}
