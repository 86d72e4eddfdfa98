/*
 * Connects the subject name, selection mark and row container of a SubjectHolder row to its
 * fields, and clears them in unbind. The lookups run on the UI thread against source by id. unbind
 * nulls its own reference first, so a repeated call throws rather than clearing twice.
 */
package com.abc.agency.baseui.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class MyClassAdapter$SubjectHolder_ViewBinding implements Unbinder {
  private MyClassAdapter.SubjectHolder target;

  @UiThread
  public MyClassAdapter$SubjectHolder_ViewBinding(MyClassAdapter.SubjectHolder target, View source) {
    this.target = target;

    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mIvIsSelect = Utils.findRequiredViewAsType(source, R.id.iv_isSelect, "field 'mIvIsSelect'", ImageView.class);
    target.mRlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'mRlSubject'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassAdapter.SubjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubject = null;
    target.mIvIsSelect = null;
    target.mRlSubject = null;
  }
}
