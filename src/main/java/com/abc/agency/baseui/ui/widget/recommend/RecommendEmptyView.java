/*
 * LinearLayout whose child views, an image, a text and a RecyclerView, are found by id in its
 * inflated layout. showDefaultEmpty fills in the picture and the text. setRecommendViewHolder
 * gives the list a vertical layout manager and an adapter that hands creation, binding and item
 * count to the listener. refreshComplete does nothing here.
 */
package com.abc.agency.baseui.ui.widget.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

/**
 * Empty state with a picture, a text and a list of recommended items below it.
 */
public class RecommendEmptyView extends LinearLayout {

    /**
     * The listener owns the recommended data. getCount is read each time the list lays out, and
     * onRefreshBegin is never called by this class.
     */
    public interface RecommendTypeListener<VH extends RecyclerView.ViewHolder> {
        VH getViewHolder(ViewGroup parent);

        int getCount();

        void bindViewData(int position, VH holder);

        void onRefreshBegin();
    }

    public RecommendEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshComplete() {
    }

    public void showDefaultEmpty(Drawable drawable, String text) {
        ((ImageView) findViewById(R.id.iv_recommend_empty)).setImageDrawable(drawable);
        ((TextView) findViewById(R.id.tv_recommend_empty)).setText(text);
    }

    /**
     * Each call installs a new adapter, replacing the previous one. The adapter is not kept in a
     * field, so only the RecyclerView holds it.
     */
    public <VH extends RecyclerView.ViewHolder> void setRecommendViewHolder(RecommendTypeListener<VH> listener) {
        RecyclerView list = findViewById(R.id.rv_recommend);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<VH>() {
            @Override
            public VH onCreateViewHolder(ViewGroup parent, int viewType) {
                return listener.getViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                listener.bindViewData(position, holder);
            }

            @Override
            public int getItemCount() {
                return listener.getCount();
            }
        });
    }
}
