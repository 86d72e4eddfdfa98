/*
 * Binds and releases the item views of a WekeRecyclerView.ViewHolder. The constructor looks up
 * seven required views in the source view by resource id and stores each one in the matching
 * holder field. unbind then sets those fields and the held target to null, so the holder no longer
 * references the item views. Each binding can be unbound only once.
 */
package com.abc.agency.baseui.ui.widget.weke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.ShapedImageView;

public class WekeRecyclerView$ViewHolder_ViewBinding implements Unbinder {
    private WekeRecyclerView.ViewHolder target;

    @UiThread
    public WekeRecyclerView$ViewHolder_ViewBinding(WekeRecyclerView.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the source view or the view found is not of
        // the stated class, and the exception names the field. A layout missing any of these ids
        // therefore makes holder creation fail.
        target.autoImage = Utils.findRequiredViewAsType(source, R.id.auto_image, "field 'autoImage'", ShapedImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
        target.rlAutoParent = Utils.findRequiredViewAsType(source, R.id.rl_auto_parent, "field 'rlAutoParent'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        target.llLook = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WekeRecyclerView.ViewHolder target = this.target;
        // target is null only after an earlier unbind, so a second call is reported by this
        // exception rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoImage = null;
        target.ivDel = null;
        target.rlAutoParent = null;
        target.tvTitle = null;
        target.tvLookNum = null;
        target.tvPraiseNum = null;
        target.llLook = null;
    }
}
