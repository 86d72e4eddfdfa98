/*
 * Binds CourseMo rows on top of the app's BaseAdapter. Binding sets the title, the formatted start
 * time and the button label, while the click handlers are set once per holder when it is created.
 * A row tap opens the course detail for the item at the holder's current position. A button tap
 * goes to the OnCourseVHListener, which also supplies the item for that position.
 */
package com.abc.agency.baseui.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.CourseDetailActivity;
import com.abc.agency.baseui.ui.adapter.viewholder.OnCourseVHListener;
import com.abc.agency.baseui.utils.CommonUtil;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/**
 * Course rows: title, start time and a button that enters the room, or plays the recording once the
 * course is over (status 4). Tapping a row opens the course detail.
 */
public class CourseScheduleAdapter extends BaseAdapter<CourseMo, BaseViewHolder> {

    private OnCourseVHListener mListener;

    public void setOnCourseScheduleListener(OnCourseVHListener listener) {
        mListener = listener;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_schedule, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // The position is read at tap time rather than at creation, so the handler follows the
        // holder as it is reused. The view's context is cast to Activity, so the list must sit in
        // an activity.
        view.setOnClickListener(v -> CourseDetailActivity.startCourseDetailActivity((Activity) v.getContext(), -1,
                getItem(holder.getLayoutPosition()).id));
        // The listener must be set before the first tap, and its getItemData decides which course
        // the button acts on.
        view.findViewById(R.id.tv_course_btn).setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            CourseMo mo = mListener.getItemData(position);
            // Status 4 plays back the recording. Every other status asks to join the room,
            // matching the label chosen in bindCustomViewHolder.
            if (mo.courseStatus == 4) {
                mListener.onLivePlaybackClick(mo);
            } else {
                mListener.onJoinRoomClick(mo, position);
            }
        });
        return holder;
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, CourseMo mo, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_course_title)).setText(mo.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_course_time)).setText(CommonUtil.formatDate(mo.startTime));
        ((TextView) holder.itemView.findViewById(R.id.tv_course_btn)).setText(
                mo.courseStatus == 4 ? R.string.play_back_live : R.string.into_classroom);
    }
}
