/*
 * Binds subscription messages to rows showing the student name, the content and an unread dot. Row
 * taps go to the listener given at construction, with the holder's current position. Only the
 * position is reported, so the listener looks up the message itself.
 */
package com.abc.agency.baseui.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.MessageMo;
import com.abc.agency.baseui.R;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/**
 * Subscription message rows: the student, the message, and whether it was read.
 */
public class SubscribeAdapter extends CommonAdapter<MessageMo, BaseViewHolder> {
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public SubscribeAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_message, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // The position is read when the row is tapped, so a recycled holder reports the row it
        // shows now.
        view.setOnClickListener(v -> listener.onItemClickListener(holder.getLayoutPosition()));
        return holder;
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, MessageMo item, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.studentName);
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.content);
        // Only the exact string Y counts as read. Null or any other value shows the unread dot.
        holder.itemView.findViewById(R.id.iv_unread).setVisibility("Y".equals(item.hasRead) ? View.GONE : View.VISIBLE);
    }
}
