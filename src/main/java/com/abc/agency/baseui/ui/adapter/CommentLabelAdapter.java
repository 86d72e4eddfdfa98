/*
 * Shows each label's content in a single-TextView row, reusing the subject picker's row layout.
 * The list is kept as the same reference the caller passed, so changes to it appear only after the
 * caller notifies the adapter.
 */
package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseui.R;

import java.util.ArrayList;

/**
 * The labels a student gave with a comment.
 */
public class CommentLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ArrayList<LabelMo> mData;

    public CommentLabelAdapter(Context context, ArrayList<LabelMo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because the row root is itself the TextView that
        // onBindViewHolder casts and fills.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_subject_select, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mData.get(position).content);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
