/*
 * Stacks the screen's content at index 0 under a spinner and an optional empty panel that covers
 * everything. Whichever overlay was last passed to bringToFront is drawn on top. The empty panel
 * is built on first use and then reused.
 */
package com.abc.agency.baseui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Holds a screen's content and lays a loading spinner or an empty view (image + button) over it.
 */
public class ContentLayout extends FrameLayout {
    private final ProgressBar mLoading;
    private LinearLayout mEmpty;

    public ContentLayout(Context context) {
        this(context, null);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spinner exists from construction, hidden and centred, so showSpinner and hideSpinner
        // need no setup.
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Puts the content under the loading and empty views. */
    public void setContent(View content) {
        // Index 0 keeps the content behind the overlays. Each call adds one more view rather than
        // replacing the old one.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showSpinner() {
        mLoading.setVisibility(VISIBLE);
        // bringToFront puts the spinner above the empty panel, which may have been added after it.
        mLoading.bringToFront();
    }

    public void hideSpinner() {
        mLoading.setVisibility(GONE);
    }

    public void setEmptyWithBtn(int image, String buttonText, OnClickListener listener) {
        // The panel is built once. Later calls only rebind the image, text and listener. Being
        // clickable with a white background, it hides the content and keeps taps from reaching it.
        // It stays GONE until showEmptyView.
        if (mEmpty == null) {
            mEmpty = new LinearLayout(getContext());
            mEmpty.setOrientation(LinearLayout.VERTICAL);
            mEmpty.setGravity(Gravity.CENTER);
            mEmpty.setClickable(true);
            mEmpty.setBackgroundColor(0xFFFFFFFF);
            mEmpty.addView(new ImageView(getContext()));
            mEmpty.addView(new Button(getContext()));
            mEmpty.setVisibility(GONE);
            addView(mEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ((ImageView) mEmpty.getChildAt(0)).setImageResource(image);
        Button button = (Button) mEmpty.getChildAt(1);
        button.setText(buttonText);
        // The panel is hidden before the caller's listener runs. The listener must not be null, or
        // the tap fails.
        button.setOnClickListener(v -> {
            mEmpty.setVisibility(GONE);
            listener.onClick(v);
        });
    }

    /** Shows the empty view set by setEmptyWithBtn, if any. */
    public void showEmptyView() {
        // With no panel configured, this only hides the spinner.
        hideSpinner();
        if (mEmpty != null) {
            mEmpty.setVisibility(VISIBLE);
            mEmpty.bringToFront();
        }
    }
}
