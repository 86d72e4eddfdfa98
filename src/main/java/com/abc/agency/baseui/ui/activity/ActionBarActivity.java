/*
 * onCreate builds a vertical root with a TitleBar on top and a ContentLayout taking all remaining
 * height, and installs it through the superclass setContentView. Both setContentView overloads are
 * redirected into the ContentLayout, so subclasses call them as usual and keep the title bar. The
 * base screen callbacks onSuccess, onError and showEmpty are mapped onto the ContentLayout's
 * spinner and empty view.
 */
package com.abc.agency.baseui.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.ui.view.ContentLayout;
import com.abc.agency.baseui.ui.view.TitleBar;

/**
 * A screen with the app's title bar above its content. The title bar exists from onCreate on, so
 * setTitle and showBackIcon work before and after setContentView, which places the layout under it.
 */
public class ActionBarActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Created in onCreate; the methods that use it without a null check must run after
     * super.onCreate.
     */
    protected TitleBar titleBar;
    private ContentLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        root.addView(titleBar);
        mContent = new ContentLayout(this);
        // A height of 0 with weight 1 gives the content all the space the title bar leaves.
        root.addView(mContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // super is needed here, because this class's own setContentView would put root inside
        // mContent.
        super.setContentView(root);
        // Copies the title the Activity already has into the custom bar.
        titleBar.setTitle(getTitle());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated against mContent with attachToRoot false, so its layout params
        // are resolved, and it then goes through the View overload.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, mContent, false));
    }

    @Override
    public void setContentView(View view) {
        mContent.setContent(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBar is null until onCreate builds it; an earlier call still sets the Activity
        // title, which onCreate later copies into the bar.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void showBackIcon() {
        titleBar.setLeftBack(v -> onBackPressed());
    }

    public void setRightText(String text, View.OnClickListener listener, int colorRes) {
        titleBar.setRightText(text, listener);
        // colorRes must be a colour resource id, not an ARGB value.
        titleBar.getRightText().setTextColor(getResources().getColor(colorRes));
    }

    public void setRightEnabled(boolean enabled) {
        // Does nothing when the bar has no right text.
        if (titleBar.getRightText() != null) {
            titleBar.getRightText().setEnabled(enabled);
        }
    }

    public void showContentLoading() {
        mContent.showSpinner();
    }

    public void hideContentLoading() {
        mContent.hideSpinner();
    }

    public void setEmptyWithBtn(int image, String buttonText, View.OnClickListener listener) {
        mContent.setEmptyWithBtn(image, buttonText, listener);
    }

    @Override
    public void onSuccess(Object... objs) {
        // Overrides the base's empty handler: any success hides the content spinner.
        hideContentLoading();
    }

    @Override
    public void onError(Object... objs) {
        // The base hides the loading dialog; this also hides the content spinner.
        super.onError(objs);
        hideContentLoading();
    }

    @Override
    public void showEmpty(Object... objs) {
        mContent.showEmptyView();
    }
}
