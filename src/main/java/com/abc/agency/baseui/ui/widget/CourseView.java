/*
 * Shows a vertical, refreshable course schedule list with an optional subject filter dropdown and
 * empty or error states. Pulling to refresh or scrolling to load is forwarded to the
 * OnCourseListener given to setCourseListener. The host then answers with setCourseData, one of
 * the setEmptyCourse overloads or showErrorView, and each of these first ends the running refresh.
 * The filter window is built in the constructor, but the sort bar stays hidden until
 * setSubjectList supplies subjects, and a chosen subject is reported back through the same
 * listener. The recommendation empty view is inflated from a ViewStub the first time it is needed.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseapi.mo.TimeLineCourseMo;
import com.abc.agency.baseapi.resp.course.TimeLineCourseResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.CourseScheduleAdapter;
import com.abc.agency.baseui.ui.adapter.viewholder.CoursePriceViewHolder;
import com.abc.agency.baseui.ui.adapter.viewholder.OnCourseVHListener;
import com.abc.agency.baseui.ui.widget.recommend.RecommendEmptyView;

import java.util.ArrayList;

import org.norletia.common.util.util.ScreenUtils;

public class CourseView extends LinearLayout {
    /**
     * Type codes passed to setEmptyCourse(int) and showErrorView; there only TYPE_HISTORY_COURSE
     * selects the full empty or no-network page.
     */
    public static final int TYPE_NOT_BEGIN_COURSE = 0;
    public static final int TYPE_HISTORY_COURSE = 1;
    public static final int TYPE_IN_CLASS = 2;
    private FrameLayout mFlSort;
    private TextView mTvSort;
    private SubjectFilterWindow mCourseFilterWindow;
    public RefreshLoadRecyclerView mScheduleRefreshRecyclerView;
    public CourseScheduleAdapter mCourseScheduleAdapter;
    public ViewStub emptyStub;
    public RecommendEmptyView recommendEmptyView;
    /**
     * Buffer for the courses flattened from the latest setCourseData call before they are appended
     * to the adapter.
     */
    private ArrayList<CourseMo> mCourseMos = new ArrayList<>();
    /**
     * Backing list for the recommendation rows in the empty view; the view holder, count and
     * binder set up in showEmptyData all read it.
     */
    private ArrayList<CourseMo> mEmptyDataMos = new ArrayList<>();

    public CourseView(Context context) {
        this(context, null);
    }

    public CourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initListener attaches handlers to views and the filter window created by initView, so
        // this order is required.
        initView();
        initListener();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_course_schedule, this);
        setOrientation(LinearLayout.VERTICAL);
        mScheduleRefreshRecyclerView = (RefreshLoadRecyclerView) findViewById(R.id.schedule_refresh_recycler_view);
        mFlSort = findViewById(R.id.fl_sort);
        emptyStub = findViewById(R.id.view_stub_student_empty_view);
        // The sort bar stays hidden until setSubjectList provides subjects to filter by.
        mFlSort.setVisibility(GONE);
        mTvSort = findViewById(R.id.tv_sort);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCourseScheduleAdapter = new CourseScheduleAdapter();
        mScheduleRefreshRecyclerView.setAdapter(mCourseScheduleAdapter, linearLayoutManager);
        initPopupWindow();
    }

    /**
     * A ViewStub can be inflated only once, so the null check makes later calls reuse the view
     * already inflated.
     */
    public void initRecommendEmptyView() {
        if (recommendEmptyView == null) {
            recommendEmptyView = (RecommendEmptyView) emptyStub.inflate();
        }
    }

    private void initPopupWindow() {
        mCourseFilterWindow = new SubjectFilterWindow(getContext());
        mCourseFilterWindow.setAnimationStyle(R.style.TopSelectAnimationShow);
        mCourseFilterWindow.setClippingEnabled(true);
        mCourseFilterWindow.setWidth(ScreenUtils.getScreenWidth());
        mCourseFilterWindow.setHeight(ScreenUtils.getScreenHeight());
        // Runs on every dismiss, after a selection or not, and restores the default label color
        // and arrow that the sort click switched to the active look.
        mCourseFilterWindow.setOnDismissListener(() -> {
            mTvSort.setTextColor(getResources().getColor(R.color.b2));
            Drawable drawable_first = getResources().getDrawable(R.drawable.screen2_default);
            setRightDrawable(mTvSort, drawable_first);
        });

    }

    /**
     * Set through setCourseListener; the refresh and load callbacks call it without a null check,
     * so it must be set before the user can pull or scroll the list.
     */
    private OnCourseListener mCourseListener;

    private void initListener() {
        mScheduleRefreshRecyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                mCourseListener.onCourseRefreshListener();
            }

            @Override
            public void onLoadListener() {
                mCourseListener.onCourseLoadListener();
            }
        });
        // Highlights the label and arrow, then opens the filter directly below the sort bar.
        mFlSort.setOnClickListener(v -> {
            mTvSort.setTextColor(getContext().getResources().getColor(R.color.c1));
            Drawable drawable_first_active = getContext().getResources().getDrawable(R.drawable.screen2_select);
            setRightDrawable(mTvSort, drawable_first_active);
            mCourseFilterWindow.showAsDropDown(mFlSort);
        });

        // Shows the chosen subject name, reports its id, then dismisses; the dismiss listener then
        // restores the label's default look.
        mCourseFilterWindow.setOnSelectComplete((id, subjectName) -> {
            mTvSort.setText(subjectName);
            if (this.mCourseListener != null) {
                this.mCourseListener.onFilterSelectCompleteListener(id);
            }
            if (mCourseFilterWindow != null) {
                mCourseFilterWindow.dismiss();
            }
        });
    }

    public void setSubjectList(ArrayList<SubjectMo> subjectList) {
        mCourseFilterWindow.setSubjectList(subjectList);
        mFlSort.setVisibility(VISIBLE);
    }

    /**
     * setCompoundDrawables draws the drawable at its existing bounds, so the bounds are set to its
     * minimum size first.
     */
    public void setRightDrawable(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public void refreshComplete() {
        if (mScheduleRefreshRecyclerView != null) {
            mScheduleRefreshRecyclerView.refreshComplete();
        }
    }

    public void autoRefresh() {
        if (mScheduleRefreshRecyclerView != null) {
            mScheduleRefreshRecyclerView.autoRefresh(true);
        }
    }

    /**
     * Appends one page of courses, or replaces the list when isRefresh is true, by flattening
     * every group's courseList in order; for example, groups holding 3 and 2 courses add 5 rows.
     * noMore(false) reopens loading that an earlier empty page may have closed, and the
     * recommendation view is hidden because real data is present.
     */
    public void setCourseData(ArrayList<TimeLineCourseMo> courseMOList, boolean isRefresh) {
        mScheduleRefreshRecyclerView.refreshComplete();
        mScheduleRefreshRecyclerView.noMore(false);
        if (recommendEmptyView != null) {
            recommendEmptyView.refreshComplete();
            recommendEmptyView.setVisibility(View.GONE);
        }
        if (mCourseScheduleAdapter != null) {
            if (isRefresh) {
                mCourseScheduleAdapter.clear();
            }
            // Cleared on each call so that only this page's courses are appended, not ones the
            // adapter already holds.
            mCourseMos.clear();
            for (int i = 0; i < courseMOList.size(); i++) {
                TimeLineCourseMo courseMO = courseMOList.get(i);
                mCourseMos.addAll(courseMO.courseList);
            }
            mCourseScheduleAdapter.addAll(mCourseMos);
            mScheduleRefreshRecyclerView.setEmptyShowing(false);
            mScheduleRefreshRecyclerView.hideFootView();

        }
    }

    /**
     * Fills the recommendation empty view from mEmptyDataMos, inflating it on first use, with a
     * message formatted from type, then makes it visible.
     */
    private void showEmptyData(final int type) {
        if (recommendEmptyView == null) {
            initRecommendEmptyView();
        }
        recommendEmptyView.showDefaultEmpty(getContext().getResources().getDrawable(R.drawable.recommend_course_empty),
                getContext().getString(R.string.there_course_is_hot_str, String.valueOf(type)));

        recommendEmptyView.setRecommendViewHolder(new RecommendEmptyView.RecommendTypeListener<CoursePriceViewHolder>() {

            @Override
            public CoursePriceViewHolder getViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_discover, parent, false);
                return new CoursePriceViewHolder(view, mEmptyDataMos, new CoursePriceViewHolder.OnItemClickListener() {

                    @Override
                    public void onItemClick(Context context, int position) {
                        // Click positions are taken as one past the list index, so position 1
                        // opens the first course.
                        CourseMo courseMo = mEmptyDataMos.get(position - 1);
                        if (context != null && courseMo != null) {
                            // Opens the course detail screen through an implicit intent whose
                            // action is the app's package name plus a fixed suffix, with the
                            // course id under "course_id".
                            Intent intent = new Intent(getContext().getPackageName() + ".MESSAGE_COURSE_DETAIL");
                            intent.putExtra("course_id", courseMo.id);
                            getContext().startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getCount() {
                return mEmptyDataMos.size();
            }

            @Override
            public void bindViewData(int position, CoursePriceViewHolder viewHolder) {
                CourseMo courseMO = mEmptyDataMos.get(position);
                viewHolder.bindData(getContext(), courseMO, position);
            }

            // Pull-to-refresh on the empty view goes to the same listener as the main list.
            @Override
            public void onRefreshBegin() {
                mCourseListener.onCourseRefreshListener();
            }
        });
        if (recommendEmptyView != null) {
            recommendEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the list as finished. Only the first page clears the list and shows the create-course
     * prompt, whose text includes courseResp.extra.teacherNum. An empty later page just stops
     * further loading and keeps the rows already shown.
     */
    public void setEmptyCourse(int pageIndex, TimeLineCourseResp courseResp) {
        mScheduleRefreshRecyclerView.refreshComplete();
        mScheduleRefreshRecyclerView.noMore(true);
        if (mCourseScheduleAdapter != null) {

            if (pageIndex == 1) {
                mCourseScheduleAdapter.clear();
                mScheduleRefreshRecyclerView.setEmptyShowing(true, getContext().getString(R.string.go_create_course_str, String.valueOf(courseResp.extra.teacherNum)), false);
                mScheduleRefreshRecyclerView.setEmptyImage(R.drawable.none_schedule);
            }

        }
    }

    /**
     * Only TYPE_HISTORY_COURSE clears the list and shows the empty page; other types only end the
     * refresh and stop further loading.
     */
    public void setEmptyCourse(int type) {
        mScheduleRefreshRecyclerView.refreshComplete();
        mScheduleRefreshRecyclerView.noMore(true);
        if (mCourseScheduleAdapter != null) {
            if (type == TYPE_HISTORY_COURSE) {
                mCourseMos.clear();
                mCourseScheduleAdapter.clear();
                mCourseScheduleAdapter.notifyDataSetChanged();
                mScheduleRefreshRecyclerView.setEmptyShowing(true, getContext().getString(R.string.course_schedule_empty_title), getContext().getString(R.string.click_to_create_course));
                mScheduleRefreshRecyclerView.setEmptyImage(R.drawable.none_schedule);

            }
        }
    }

    /**
     * The recommendation view is hidden in both cases. For TYPE_HISTORY_COURSE the list is cleared
     * and a no-network page is shown, and tapping it asks the listener to refresh. Any other type
     * goes to the recycler's own failure state.
     */
    public void showErrorView(int type) {
        if (recommendEmptyView != null) {
            recommendEmptyView.refreshComplete();
            recommendEmptyView.setVisibility(GONE);
        }
        if (mCourseScheduleAdapter != null && mScheduleRefreshRecyclerView != null) {
            if (type == TYPE_HISTORY_COURSE) {
                mCourseScheduleAdapter.clear();
                mCourseScheduleAdapter.clear();
                mCourseScheduleAdapter.notifyDataSetChanged();
                mScheduleRefreshRecyclerView.setEmptyShowing(true, getContext().getResources().getString(R.string.wifi_not_support), true, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCourseListener != null) {
                            mCourseListener.onCourseRefreshListener();
                        }
                    }
                });
                mScheduleRefreshRecyclerView.setEmptyImage(R.drawable.nowifi);
            } else {
                mScheduleRefreshRecyclerView.setFail(new Throwable());
            }
        }
    }

    /**
     * Status 4 removes the row. Any other status is written into the existing item and only that
     * row is redrawn; position must be a valid adapter index.
     */
    public void courseStatusChange(int position, int courseStatus) {
        if (courseStatus == 4) {
            mCourseScheduleAdapter.remove(position);
        } else {
            CourseMo courseMo = mCourseScheduleAdapter.getItem(position);
            courseMo.courseStatus = courseStatus;
            mCourseScheduleAdapter.notifyItemChanged(position);

        }
    }

    public CourseScheduleAdapter getAdapter() {
        return mCourseScheduleAdapter;
    }

    /**
     * Acts on the adapter created in initView, so it works any time after construction.
     */
    public void setOnScheduleClick(OnCourseVHListener onCourseVHListener) {
        if (mCourseScheduleAdapter != null) {
            mCourseScheduleAdapter.setOnCourseScheduleListener(onCourseVHListener);
        }
    }

    public void setCourseListener(OnCourseListener courseListener) {
        this.mCourseListener = courseListener;
    }

    /**
     * Implemented by the host that loads data: refresh and load should be answered with
     * setCourseData or setEmptyCourse, and a filter selection passes the chosen subject id.
     */
    public interface OnCourseListener {
        void onCourseRefreshListener();

        void onCourseLoadListener();

        void onFilterSelectCompleteListener(long subjectId);
    }
}
