/*
 * Holds one recommended course row. The constructor looks up its two text views and sends each tap
 * to the given listener, with the tapped view's context and the holder's current position.
 * bindData then fills in the title and the formatted start time.
 */
package com.abc.agency.baseui.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.utils.CommonUtil;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * A recommended course: title and start time; a tap reports its position.
 */
public class CoursePriceViewHolder extends BaseViewHolder {

    public interface OnItemClickListener {
        void onItemClick(Context context, int position);
    }

    private final TextView mTvTitle;
    private final TextView mTvTime;

    public CoursePriceViewHolder(View itemView, ArrayList<CourseMo> data, OnItemClickListener listener) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_course_title);
        mTvTime = itemView.findViewById(R.id.tv_course_time);
        // The position is read when the row is tapped, so it stays right after the holder is
        // recycled.
        itemView.setOnClickListener(v -> listener.onItemClick(v.getContext(), getLayoutPosition()));
    }

    public void bindData(Context context, CourseMo mo, int position) {
        mTvTitle.setText(mo.title);
        // The start time goes through CommonUtil.formatDate, the same formatting the course
        // schedule rows use.
        mTvTime.setText(CommonUtil.formatDate(mo.startTime));
    }
}
