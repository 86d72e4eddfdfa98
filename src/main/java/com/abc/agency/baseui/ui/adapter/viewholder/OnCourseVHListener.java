package com.abc.agency.baseui.ui.adapter.viewholder;

import com.abc.agency.baseapi.mo.CourseMo;

/**
 * Actions of a course row: enter the room (upcoming) or watch the playback (history).
 */
public interface OnCourseVHListener {
    void onJoinRoomClick(CourseMo courseMo, int position);

    CourseMo getItemData(int position);

    void onLivePlaybackClick(CourseMo courseMo);
}
