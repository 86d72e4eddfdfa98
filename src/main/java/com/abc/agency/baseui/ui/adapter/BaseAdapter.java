package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/**
 * The app's list adapter: CommonAdapter that also knows the context of the list it is shown in.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends CommonAdapter<T, VH> {

    private Context mListContext;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mListContext = recyclerView.getContext();
    }

    public Context getContext() {
        return mListContext;
    }
}
