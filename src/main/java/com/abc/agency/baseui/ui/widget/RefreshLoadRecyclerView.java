/*
 * Builds its whole view tree in code. A vertical column holds a SwipeRefreshLayout around the
 * RecyclerView with a one-line footer below it, and an empty-state panel is stacked over the
 * column. A pull or autoRefresh calls onRefreshListener, while scrolling down to the end or
 * tapping the footer calls onLoadListener through load. The caller ends each request with
 * refreshComplete, noMore or setFail. These methods share the mLoading and mNoMore flags, which
 * keep loads from overlapping or running past the last page.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * A list with pull-to-refresh, load-more when scrolled to the end, a footer line (loading / no
 * more / failed) and an empty view (image, text, optional button).
 */
public class RefreshLoadRecyclerView extends FrameLayout {

    public interface OnRefreshLoadRecyclerViewListener {
        void onRefreshListener();

        void onLoadListener();
    }

    private final SwipeRefreshLayout mRefresh;
    private final RecyclerView mRecycler;
    private final TextView mFoot;
    private final LinearLayout mEmpty;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private final Button mEmptyButton;
    private OnRefreshLoadRecyclerViewListener mListener;
    /**
     * True from load() until refreshComplete, noMore or setFail; while it is set, further loads
     * are ignored.
     */
    private boolean mLoading;
    /**
     * Set by noMore(true) and cleared by every refresh, so pulling again lets paging start over.
     */
    private boolean mNoMore;

    public RefreshLoadRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mRefresh = new SwipeRefreshLayout(context);
        mRecycler = new RecyclerView(context);
        mRefresh.addView(mRecycler);
        // Zero height with weight 1 gives the list all the height the footer leaves.
        column.addView(mRefresh, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mFoot = new TextView(context);
        mFoot.setGravity(Gravity.CENTER);
        mFoot.setPadding(0, 24, 0, 24);
        mFoot.setVisibility(GONE);
        // A tap after a failure retries the load; while loading, or after the last page, load()
        // returns at once.
        mFoot.setOnClickListener(v -> load());
        column.addView(mFoot);
        addView(column);
        mEmpty = new LinearLayout(context);
        mEmpty.setOrientation(LinearLayout.VERTICAL);
        mEmpty.setGravity(Gravity.CENTER);
        mEmptyImage = new ImageView(context);
        mEmptyText = new TextView(context);
        mEmptyText.setGravity(Gravity.CENTER);
        mEmptyButton = new Button(context);
        mEmpty.addView(mEmptyImage);
        mEmpty.addView(mEmptyText);
        mEmpty.addView(mEmptyButton);
        mEmpty.setVisibility(GONE);
        addView(mEmpty);
        mRefresh.setOnRefreshListener(() -> {
            mNoMore = false;
            if (mListener != null) {
                mListener.onRefreshListener();
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means a scroll toward the end, and canScrollVertically(1) being false
                // means the last row is in view. Both must hold, so an upward scroll at the end
                // does not load.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    load();
                }
            }
        });
    }

    private void load() {
        // A load is also skipped while the refresh spinner shows, and before any listener is set;
        // in those cases no flag changes.
        if (mLoading || mNoMore || mRefresh.isRefreshing() || mListener == null) {
            return;
        }
        mLoading = true;
        mFoot.setText(R.string.base_loading);
        mFoot.setVisibility(VISIBLE);
        mListener.onLoadListener();
    }

    /** Rows arriving in the adapter hide the empty view. */
    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        // Only full changes and insertions are watched, and they only hide the empty view; showing
        // it is left to setEmptyShowing.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() > 0) {
                    mEmpty.setVisibility(GONE);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public void setOnRefreshLoadRecyclerViewListener(OnRefreshLoadRecyclerViewListener listener) {
        mListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getRefreshView() {
        return mRefresh;
    }

    /** Starts a refresh as if the user had pulled the list down. */
    public void autoRefresh(boolean showAnimation) {
        // With false no spinner shows and isRefreshing stays false, so load() is not blocked
        // during this refresh.
        mRefresh.setRefreshing(showAnimation);
        mNoMore = false;
        if (mListener != null) {
            mListener.onRefreshListener();
        }
    }

    /** Ends the refresh or load in progress. */
    public void refreshComplete() {
        mRefresh.setRefreshing(false);
        mLoading = false;
        // The no-more footer stays visible after a refresh or load completes; any other footer is
        // hidden.
        if (!mNoMore) {
            mFoot.setVisibility(GONE);
        }
    }

    /** true: there is nothing more to load, the footer says so; false: loading may go on. */
    public void noMore(boolean noMore) {
        mNoMore = noMore;
        mLoading = false;
        // With false the footer is hidden and load() can run again.
        mFoot.setText(R.string.base_no_more);
        mFoot.setVisibility(noMore ? VISIBLE : GONE);
    }

    public void hideFootView() {
        mFoot.setVisibility(GONE);
    }

    /** A request failed: the refresh or load ends and the footer offers another try. */
    public void setFail(Throwable error) {
        mRefresh.setRefreshing(false);
        mLoading = false;
        // mLoading is already cleared, so tapping this footer calls load() again.
        mFoot.setText(R.string.base_load_fail);
        mFoot.setVisibility(VISIBLE);
    }

    public void setEmptyImage(int drawableRes) {
        mEmptyImage.setImageResource(drawableRes);
    }

    public void setEmptyShowing(boolean show) {
        setEmptyShowing(show, null, false, null, null);
    }

    public void setEmptyShowing(boolean show, String text, boolean isNetError) {
        setEmptyShowing(show, text, isNetError, null, null);
    }

    public void setEmptyShowing(boolean show, String text, boolean isNetError, View.OnClickListener listener) {
        setEmptyShowing(show, text, isNetError, listener, getContext().getString(R.string.base_retry));
    }

    /** text, and under it the hint line. */
    public void setEmptyShowing(boolean show, String text, String hint) {
        // Text "No data" with hint "Pull down" shows "No data\nPull down"; an empty or null hint
        // shows the text alone.
        setEmptyShowing(show, TextUtils.isEmpty(hint) ? text : text + "\n" + hint, false, null, null);
    }

    /** isNetError: the text tells of a failed load (the callers set the image); the button shows with a listener. */
    public void setEmptyShowing(boolean show, String text, boolean isNetError, View.OnClickListener listener, String buttonText) {
        // Hiding changes only visibility, so the text and button keep their last settings. Showing
        // also hides the footer.
        mEmpty.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            mFoot.setVisibility(GONE);
            mEmptyText.setText(text);
            // The button shows only when a listener is given; a tap hides the panel first and then
            // calls the listener.
            mEmptyButton.setVisibility(listener != null ? VISIBLE : GONE);
            mEmptyButton.setText(buttonText);
            mEmptyButton.setOnClickListener(v -> {
                mEmpty.setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
