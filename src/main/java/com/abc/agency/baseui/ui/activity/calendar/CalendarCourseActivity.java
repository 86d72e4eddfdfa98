/*
 * Lists one day's courses. The selected day and the filter's choices live in fields, every change
 * calls loadCourses(), and the presenter answers through onSuccess or showEmpty. The server is
 * asked for the day and at most one subject, and picked() then drops what the filter excludes
 * before rows reach the adapter. Two request codes separate the course answer from the
 * subject-list answer, which only feeds the filter window.
 */
package com.abc.agency.baseui.ui.activity.calendar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.domain.resp.course.CourseListByIdResp;
import com.abc.agency.baseui.presenter.schedule.CourseSchedulePresenter;
import com.abc.agency.baseui.presenter.schedule.ICourseScheduleView;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.activity.CourseDetailActivity;
import com.abc.agency.baseui.ui.adapter.CourseScheduleAdapter;
import com.abc.agency.baseui.ui.adapter.viewholder.OnCourseVHListener;
import com.abc.agency.baseui.ui.widget.FilterPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Courses by day: pick a day in the calendar to list its courses; the filter narrows them to the
 * subjects, the course type and the begin/end times picked in it. A course opens its detail page.
 */
public class CalendarCourseActivity extends ActionBarActivity<CourseSchedulePresenter> implements ICourseScheduleView {

    /**
     * Request codes passed to the presenter and returned as args[0] in onSuccess to route each
     * answer.
     */
    private static final int COURSE_LIST = 1;
    private static final int SUBJECT_LIST = 2;
    private final CourseScheduleAdapter mAdapter = new CourseScheduleAdapter();
    private FilterPopupWindow mFilterWindow;
    private TextView mTvEmpty;
    /**
     * Start of the shown day in epoch milliseconds, local time.
     */
    private long mDate;
    /**
     * Subject ids as strings from the filter; empty means all subjects.
     */
    private List<String> mSubjectIds = new ArrayList<>();
    /**
     * Zero in any of these three turns that criterion off in picked().
     */
    private int mType;
    private long mBeginTime;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_course);
        setTitle(R.string.course_calendar_title);
        showBackIcon();
        mTvEmpty = findViewById(R.id.tv_calendar_empty);
        RecyclerView list = findViewById(R.id.rv_calendar_course);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mAdapter.setOnCourseScheduleListener(new OnCourseVHListener() {
            @Override
            public void onJoinRoomClick(CourseMo courseMo, int position) {
                CourseDetailActivity.startCourseDetailActivity(CalendarCourseActivity.this, -1, courseMo.id);
            }

            @Override
            public CourseMo getItemData(int position) {
                return mAdapter.getItem(position);
            }

            @Override
            public void onLivePlaybackClick(CourseMo courseMo) {
                mPresenter.doLiveBackList(courseMo);
            }
        });
        mFilterWindow = new FilterPopupWindow(this);
        // The criteria are replaced and the day reloaded from the server, because the server-side
        // subject filter can change with the new selection.
        mFilterWindow.setOnSelectComplete((subjectIds, type, beginTime, endTime) -> {
            // An empty string gives an empty list (no subject filter); "3,7" gives ["3", "7"].
            // Arrays.asList returns a fixed-size list, so nothing may add to it later.
            mSubjectIds = TextUtils.isEmpty(subjectIds) ? new ArrayList<>() : Arrays.asList(subjectIds.split(","));
            mType = type;
            mBeginTime = beginTime;
            mEndTime = endTime;
            mFilterWindow.dismiss();
            loadCourses();
        });
        titleBar.setRightText(getString(R.string.filter), v -> mFilterWindow.showAsDropDown(titleBar));
        CalendarView calendarView = findViewById(R.id.calendar_view);
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            // clear() zeroes every field first, so the day starts at local midnight, matching how
            // today is computed below.
            c.clear();
            c.set(year, month, day);
            mDate = c.getTimeInMillis();
            loadCourses();
        });
        // Starts on today at midnight, so the first request matches what picking today in the
        // calendar would send.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        mDate = today.getTimeInMillis();
        mPresenter.getSubjectList(SUBJECT_LIST);
        loadCourses();
    }

    /** The server filters by one subject; several subjects, the type and the times are applied to its answer. */
    private void loadCourses() {
        // One picked subject "7" asks the server for subject 7; none or two subjects send -1 and
        // leave subject filtering to picked(). The id must parse as an int.
        mPresenter.getCourseList(COURSE_LIST, mDate, mSubjectIds.size() == 1 ? Integer.parseInt(mSubjectIds.get(0)) : -1, 1);
    }

    private boolean picked(CourseMo c) {
        // A course passes when every enabled criterion holds: subject in the list, live type equal
        // to mType, start no earlier than mBeginTime and end no later than mEndTime. With begin
        // 9:00 and end 11:00, a 10:00–12:00 course is dropped.
        return (mSubjectIds.isEmpty() || mSubjectIds.contains(String.valueOf(c.subjectId))) && (mType == 0 || c.liveTypeId == mType)
                && (mBeginTime == 0 || c.startTime >= mBeginTime) && (mEndTime == 0 || c.endTime <= mEndTime);
    }

    @Override
    protected CourseSchedulePresenter getPresenter() {
        return new CourseSchedulePresenter(this);
    }

    @Override
    public void onSuccess(Object... args) {
        super.onSuccess(args);
        // args[0] is the request code and args[1] the response; the type check makes sure the
        // response has the expected shape.
        if ((int) args[0] == COURSE_LIST && args[1] instanceof CourseListByIdResp) {
            mAdapter.clear();
            for (CourseMo c : ((CourseListByIdResp) args[1]).data.content) {
                if (picked(c)) mAdapter.add(c);
            }
            // The empty label counts the rows left after filtering, so a day whose courses are all
            // filtered out shows it too.
            mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else if ((int) args[0] == SUBJECT_LIST && args[1] instanceof SubjectListResp) {
            mFilterWindow.setSubjectList(((SubjectListResp) args[1]).data);
        }
    }

    @Override
    public void showEmpty(Object... args) {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTeacherCourse(long teacherId, int page, OnSellNormalCourseResp resp) {
    }

    @Override
    public void noMore() {
    }
}
