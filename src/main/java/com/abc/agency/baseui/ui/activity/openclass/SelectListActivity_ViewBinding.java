/*
 * ButterKnife view binding for SelectListActivity. The constructor finds the recycler view and
 * root layout in the source view and stores them in the activity's fields, and unbind clears them
 * again.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletia.famous.room.R;

/**
 * Binds the two fields. The recycler view id comes from com.norletia.famous.room.R, the layout id
 * from the baseui R.
 */
public class SelectListActivity_ViewBinding implements Unbinder {
    private SelectListActivity target;

    @UiThread
    public SelectListActivity_ViewBinding(SelectListActivity target) {
        // Without an explicit source view, lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectListActivity_ViewBinding(SelectListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the view is missing or has the
        // wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.activitySubject = Utils.findRequiredViewAsType(source, com.abc.agency.baseui.R.id.activity_subject, "field 'activitySubject'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectListActivity target = this.target;
        // A second unbind throws, because the first unbind already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.activitySubject = null;
    }
}
