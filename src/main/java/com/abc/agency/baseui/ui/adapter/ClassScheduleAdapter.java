/*
 * Backs a ListView list of class lessons. addAllData replaces or appends the rows and records the
 * viewer's role. getView binds the title, the formatted start time and one action button, and taps
 * on that button go to the listener set through setOnGoStartClassRoomListener. The context given
 * to addAllData inflates the rows, so addAllData must run before the list asks for views.
 */
package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.ClassScheduleMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of a class. A lesson that is live (status 2 or 3) offers "enter" to its teacher and
 * to the class teacher; a finished one (status 4) offers its playback.
 */
public class ClassScheduleAdapter extends android.widget.BaseAdapter {

    /**
     * Row button callback: goStartClassRoom serves a lesson the viewer may enter, and
     * onPlayBackLiveClick serves a lesson with status 4.
     */
    public interface OnGoStartClassRoomListener {
        void goStartClassRoom(ClassScheduleMo item, int position, boolean isClassTeacher);

        void onPlayBackLiveClick(ClassScheduleMo mo);
    }

    private final List<ClassScheduleMo> mData = new ArrayList<>();
    private Context mContext;
    private boolean mIsClassTeacher;
    private UserMo mUser;
    private OnGoStartClassRoomListener mListener;

    public void setOnGoStartClassRoomListener(OnGoStartClassRoomListener listener) {
        mListener = listener;
    }

    /**
     * The list is not notified here, so the caller must call notifyDataSetChanged afterwards. The
     * role and user apply to every row, both old and new.
     */
    public void addAllData(Context context, List<ClassScheduleMo> data, boolean clear, boolean isClassTeacher, UserMo user) {
        mContext = context;
        if (clear) {
            mData.clear();
        }
        mData.addAll(data);
        mIsClassTeacher = isClassTeacher;
        mUser = user;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_course_schedule, parent, false);
        ClassScheduleMo mo = mData.get(position);
        ((TextView) view.findViewById(R.id.tv_course_title)).setText(mo.title);
        ((TextView) view.findViewById(R.id.tv_course_time)).setText(CommonUtil.formatDate(mo.startTime));
        TextView btn = view.findViewById(R.id.tv_course_btn);
        // Example: with status 3 and a teacherId equal to the signed-in user's id, the button
        // shows even for a viewer who is not class teacher. With status 2 on someone else's
        // lesson, it shows only if mIsClassTeacher is set.
        boolean canEnter = (mo.courseStatus == 2 || mo.courseStatus == 3)
                && (mIsClassTeacher || (mUser != null && mUser.id == mo.teacherId));
        // Status 4 shows the button to anyone. Any status other than 2, 3 or 4 hides it.
        btn.setVisibility(canEnter || mo.courseStatus == 4 ? View.VISIBLE : View.GONE);
        btn.setText(mo.courseStatus == 4 ? R.string.play_back_live : R.string.into_classroom);
        btn.setOnClickListener(v -> {
            if (mo.courseStatus == 4) {
                mListener.onPlayBackLiveClick(mo);
            } else {
                // The role flag is passed on so the listener can tell a class teacher from the
                // lesson's own teacher.
                mListener.goStartClassRoom(mo, position, mIsClassTeacher);
            }
        });
        return view;
    }
}
