/*
 * Looks up WeiTalkMoreDialog's views by id, stores them in its package-private fields, and routes
 * eight clicks to onViewClicked through debounced listeners. unbind reverses this. It clears the
 * dialog's fields, removes each listener and drops the references kept for that purpose.
 * ButterKnife.bind(dialog) creates an instance through the single-argument constructor, which
 * searches the dialog window's decor view.
 */
package com.abc.agency.baseui.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;

public class WeiTalkMoreDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind throws instead of failing quietly.
     */
    private WeiTalkMoreDialog target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener. linearLayout
     * gets no click, so it has no such field.
     */
    private View shareGroupChatView;
    private View qqView;
    private View qzoneView;
    private View weixinView;
    private View wxzoneView;
    private View collectView;
    private View topView;
    private View freeView;

    @UiThread
    public WeiTalkMoreDialog_ViewBinding(WeiTalkMoreDialog target) {
        // Searches the whole window tree, so every id must be inflated by setContentView before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiTalkMoreDialog_ViewBinding(final WeiTalkMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing. castView then
        // checks that the found view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_share_group_chat, "field 'tvShareGroupChat' and method 'onViewClicked'");
        target.tvShareGroupChat = Utils.castView(view, R.id.tv_share_group_chat, "field 'tvShareGroupChat'", TextView.class);
        shareGroupChatView = view;
        // ButterKnife's debouncing listener drops a repeated click until the previous one has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qzone, "field 'tvQzone' and method 'onViewClicked'");
        target.tvQzone = Utils.castView(view, R.id.tv_qzone, "field 'tvQzone'", TextView.class);
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
        target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wxzone, "field 'tvWxzone' and method 'onViewClicked'");
        target.tvWxzone = Utils.castView(view, R.id.tv_wxzone, "field 'tvWxzone'", TextView.class);
        wxzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Not clickable, so a typed lookup is enough and no view reference is kept.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
        target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onViewClicked'");
        target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", TextView.class);
        freeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiTalkMoreDialog target = this.target;
        // Guards against a second unbind. The target is cleared before its fields so that the
        // binding no longer refers to the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields releases its views. Using any of them after unbind throws a
        // NullPointerException.
        target.tvShareGroupChat = null;
        target.tvQq = null;
        target.tvQzone = null;
        target.tvWeixin = null;
        target.tvWxzone = null;
        target.linearLayout = null;
        target.tvCollect = null;
        target.tvTop = null;
        target.tvFree = null;

        // Listeners are removed so the views no longer hold the dialog through their click
        // callbacks.
        shareGroupChatView.setOnClickListener(null);
        shareGroupChatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        wxzoneView.setOnClickListener(null);
        wxzoneView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        topView.setOnClickListener(null);
        topView = null;
        freeView.setOnClickListener(null);
        freeView = null;
    }
}
