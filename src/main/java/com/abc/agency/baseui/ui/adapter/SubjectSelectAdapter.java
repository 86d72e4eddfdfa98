/*
 * Shows subjects in single-TextView rows and keeps the checked subject ids in a list that outlives
 * setData. A row is drawn selected when its id is in that list, and a tap toggles it. getCheckIds
 * hands out the live list, so the caller sees later taps and can change the selection.
 */
package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseui.R;

import java.util.ArrayList;

/**
 * Subject grid where a tap checks or unchecks a subject (only one at a time when single).
 */
public class SubjectSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final boolean mSingle;
    private final ArrayList<SubjectMo> mData = new ArrayList<>();
    private final ArrayList<Long> mCheckIds = new ArrayList<>();

    public SubjectSelectAdapter(Context context, boolean single) {
        mContext = context;
        mSingle = single;
    }

    /**
     * Passing null empties the grid. The checked ids are kept, even for subjects that are no
     * longer shown.
     */
    public void setData(ArrayList<SubjectMo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Long> getCheckIds() {
        return mCheckIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_subject_select, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectMo mo = mData.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(mo.name);
        tv.setSelected(mCheckIds.contains(mo.id));
        tv.setOnClickListener(v -> {
            // remove with the boxed id removes by value and reports whether the id was present, so
            // one call both tests and unchecks. Example in single mode with [3] checked: tapping 5
            // clears the list and leaves [5], and tapping 5 again leaves [].
            if (!mCheckIds.remove(mo.id)) {
                if (mSingle) {
                    mCheckIds.clear();
                }
                mCheckIds.add(mo.id);
            }
            // Every row is rebound, because in single mode the tap can also uncheck another row.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
