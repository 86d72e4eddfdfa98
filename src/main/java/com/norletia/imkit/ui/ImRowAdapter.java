/*
 * A generic RecyclerView adapter over one row layout. The caller's Binder fills each Row, usually
 * through Row.set, and OnItemClick receives taps. setData copies into an owned list and redraws
 * every row, and getData returns that same list.
 */
package com.norletia.imkit.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the IM lists (conversations, contacts, groups, notices): avatar, name, a line of
 * text and a count; the binder fills them, a tap goes to the click listener.
 */
public class ImRowAdapter<T> extends RecyclerView.Adapter<ImRowAdapter.Row> {
    public interface Binder<T> {
        void bind(T item, Row row);
    }

    public interface OnItemClick<T> {
        void onClick(T item, int position);
    }

    /**
     * Owned copy of the caller's items; setData(null) leaves it empty.
     */
    private final List<T> mData = new ArrayList<>();
    private final Binder<T> mBinder;
    private final OnItemClick<T> mClick;

    public ImRowAdapter(Binder<T> binder, OnItemClick<T> click) {
        mBinder = binder;
        mClick = click;
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final TextView name;
        public final TextView des;
        public final TextView count;

        Row(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.cir_portrait);
            name = itemView.findViewById(R.id.tv_name);
            des = itemView.findViewById(R.id.tv_des);
            count = itemView.findViewById(R.id.tv_unread);
        }

        /**
         * number 3 shows "3"; 0 or less hides the count view, though its text is still set.
         */
        public void set(String avatarUrl, String title, String text, int number) {
            ImageLoaderUtil.loadImage(avatar, avatarUrl, R.drawable.ic_student_default_avatar);
            name.setText(title);
            des.setText(text);
            count.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
            count.setText(String.valueOf(number));
        }
    }

    public void setData(List<? extends T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // Redraws every row, without item animations.
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it need a notify call to show.
     */
    public List<T> getData() {
        return mData;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Row holder, int position) {
        mBinder.bind(mData.get(position), holder);
        // The position is read at click time, so it reflects any rows moved since binding.
        holder.itemView.setOnClickListener(v -> mClick.onClick(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
