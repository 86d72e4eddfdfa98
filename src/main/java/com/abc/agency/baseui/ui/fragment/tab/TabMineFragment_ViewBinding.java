/*
 * Connects TabMineFragment's annotated fields to views in the inflated layout and forwards row
 * clicks to the fragment's onClick. The constructor looks up every view by id and fails if one is
 * missing or of the wrong type. It keeps each clickable view in its own field and gives it a
 * debouncing listener. unbind reverses this: it nulls the fragment's view fields, detaches the
 * listeners and drops its own references, and it can succeed only once per instance.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.MineItemView;

/**
 * Implements Unbinder so the fragment can keep this object as the handle it gets from
 * ButterKnife.bind.
 */
public class TabMineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private TabMineFragment target;

    /**
     * Each clickable row is kept here so unbind can still remove its listener after the fragment's
     * own field has been cleared.
     */
    private View viewMyHomePage;
    private View viewMyWallet;
    private View viewMyOrganization;
    private View viewMyCourseware;
    private View viewMyClass;
    private View viewMyComment;
    private View viewMySetting;
    private View viewMyAboutBs;
    private View viewMyWeb;
    private View viewTimeItem;

    @UiThread
    public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the text names the field in that error.
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
        // Clickable rows are first found as plain Views and then cast, so one lookup supplies both
        // the field and the listener target, and the message names both.
        view = Utils.findRequiredView(source, R.id.my_home_page, "field 'mMyHomePage' and method 'onClick'");
        target.mMyHomePage = Utils.castView(view, R.id.my_home_page, "field 'mMyHomePage'", MineItemView.class);
        viewMyHomePage = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap opens one screen;
        // every row hands its view to the same onClick, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet, "field 'mMyWallet' and method 'onClick'");
        target.mMyWallet = Utils.castView(view, R.id.my_wallet, "field 'mMyWallet'", MineItemView.class);
        viewMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_organization, "field 'mMyOrganization' and method 'onClick'");
        target.mMyOrganization = Utils.castView(view, R.id.my_organization, "field 'mMyOrganization'", MineItemView.class);
        viewMyOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_courseware, "field 'mMyCourseWare' and method 'onClick'");
        target.mMyCourseWare = Utils.castView(view, R.id.my_courseware, "field 'mMyCourseWare'", MineItemView.class);
        viewMyCourseware = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_class, "field 'mMyClass' and method 'onClick'");
        target.mMyClass = Utils.castView(view, R.id.my_class, "field 'mMyClass'", MineItemView.class);
        viewMyClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_comment, "field 'mComment' and method 'onClick'");
        target.mComment = Utils.castView(view, R.id.my_comment, "field 'mComment'", MineItemView.class);
        viewMyComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting, "field 'mMySetting' and method 'onClick'");
        target.mMySetting = Utils.castView(view, R.id.my_setting, "field 'mMySetting'", MineItemView.class);
        viewMySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_about_bs, "field 'mMyAboutBs' and method 'onClick'");
        target.mMyAboutBs = Utils.castView(view, R.id.my_about_bs, "field 'mMyAboutBs'", MineItemView.class);
        viewMyAboutBs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_web, "field 'mMyWeb' and method 'onClick'");
        target.mMyWeb = Utils.castView(view, R.id.my_web, "field 'mMyWeb'", MineItemView.class);
        viewMyWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_item, "field 'mTimeItem' and method 'onClick'");
        target.mTimeItem = Utils.castView(view, R.id.time_item, "field 'mTimeItem'", MineItemView.class);
        viewTimeItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The debug row is bound but gets no listener, which matches its absence from the
        // fragment's OnClick list.
        target.myUpdateingDebug = Utils.findRequiredViewAsType(source, R.id.my_updateing_debug, "field 'myUpdateingDebug'", MineItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabMineFragment target = this.target;
        // A second call lands here and throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call fails at the check above.
        this.target = null;

        // From here on, the null checks in the fragment's updateUserInfo skip view updates.
        target.civAvatar = null;
        target.tvUserName = null;
        target.tvUserSignature = null;
        target.llUserInfo = null;
        target.mMyHomePage = null;
        target.mMyWallet = null;
        target.mMyOrganization = null;
        target.mMyCourseWare = null;
        target.mMyClass = null;
        target.mComment = null;
        target.mMySetting = null;
        target.mMyAboutBs = null;
        target.mMyWeb = null;
        target.mTimeItem = null;
        target.myUpdateingDebug = null;

        // The listeners hold the fragment through the captured target, so removing them stops the
        // views from keeping it reachable.
        viewMyHomePage.setOnClickListener(null);
        viewMyHomePage = null;
        viewMyWallet.setOnClickListener(null);
        viewMyWallet = null;
        viewMyOrganization.setOnClickListener(null);
        viewMyOrganization = null;
        viewMyCourseware.setOnClickListener(null);
        viewMyCourseware = null;
        viewMyClass.setOnClickListener(null);
        viewMyClass = null;
        viewMyComment.setOnClickListener(null);
        viewMyComment = null;
        viewMySetting.setOnClickListener(null);
        viewMySetting = null;
        viewMyAboutBs.setOnClickListener(null);
        viewMyAboutBs = null;
        viewMyWeb.setOnClickListener(null);
        viewMyWeb = null;
        viewTimeItem.setOnClickListener(null);
        viewTimeItem = null;
    }
}
