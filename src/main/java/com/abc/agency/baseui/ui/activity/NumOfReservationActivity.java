/*
 * Lists the students who reserved a given course, page by page, in a list with pull-to-refresh and
 * load-more. The course passed to startNumOfReservationActivity supplies the ID for every
 * getUserListOfSub call. Page 1 is requested at start, on refresh and on retry; load-more requests
 * currentPage + 1. The presenter answers through onSuccess, showEmpty or onError, each carrying a
 * page number. That number decides whether the list is replaced, appended to, marked as ended or
 * swapped for an error view.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.schedule.CourseSchedulePresenter;
import com.abc.agency.baseui.presenter.schedule.ICourseScheduleView;
import com.abc.agency.baseui.resp.NumOfReservationResp;
import com.abc.agency.baseui.ui.adapter.MyClassAdapter;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class NumOfReservationActivity extends ActionBarActivity<CourseSchedulePresenter>
        implements ICourseScheduleView {

    @BindView(R.id.recyclerview)
    RefreshLoadRecyclerView mRecyclerview;
    private static final String COURSE_DETAIL_MO = "course_detail_mo";
    private CourseDetailMo mCourseDetailMo;
    private MyClassAdapter mAdapter;
    /**
     * Last page that loaded successfully. It is set from the onSuccess arguments and used to work
     * out the next page to request.
     */
    private int currentPage = 1;

    public static void startNumOfReservationActivity(Activity context, CourseDetailMo mo) {
        Intent intent = new Intent(context, NumOfReservationActivity.class);
        intent.putExtra(COURSE_DETAIL_MO, mo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_of_reservation);
        ButterKnife.bind(this);
        CrashReport.setUserSceneTag(this, 62972);
        mCourseDetailMo = getIntent().getParcelableExtra(COURSE_DETAIL_MO);
        // Without the course there is no ID to query, so the screen closes before initData can
        // read it.
        if (mCourseDetailMo == null) {
            finish();
            ToastUtils.showShort(getString(R.string.dataerror));
            return;
        }
        initData();
        initListener();
        // The loading indicator stays up until a result arrives; showEmpty hides it explicitly.
        showContentLoading();
    }

    private void initData() {
        showBackIcon();
        setTitle(R.string.numofstudent);
        mAdapter = new MyClassAdapter(this, MyClassAdapter.NUM_OF_RESERVATION);
        LinearLayoutManager mLinearLayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setAdapter(mAdapter, mLinearLayoutmanager);
        mPresenter.getUserListOfSub(mCourseDetailMo.id, 1);
    }

    @Override
    public void setTeacherCourse(long teacherId, int page, OnSellNormalCourseResp resp) {

    }

    @Override
    public void onSuccess(Object... o) {
        super.onSuccess(o);
        // Arguments arrive as [response, page]. Page 1 replaces the rows and any later page is
        // appended. For example, after pages 1 and 2, a refresh delivers page 1 again, so the list
        // is cleared and currentPage falls back to 1.
        if (o[0] instanceof NumOfReservationResp) {
            mRecyclerview.setEmptyShowing(false);
            NumOfReservationResp resp = (NumOfReservationResp) o[0];
            if (mAdapter != null) {
                mRecyclerview.refreshComplete();
                currentPage = (int) (o[1]);
                if (currentPage == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(resp.data.content);
                mAdapter.notifyDataSetChanged();
                mRecyclerview.hideFootView();
            }
        }
    }

    @Override
    public void showEmpty(Object... o) {
        hideContentLoading();
        if (mRecyclerview != null) {
            mRecyclerview.refreshComplete();
            // Here the page number is the first argument. An empty page after the first one means
            // the end was reached, so the loaded rows stay and the list is marked as having no
            // more. An empty first page shows the empty-state text and image instead.
            int page = (int) o[0];
            if (page > 1) {
                //大于一页直接显示没有了
                mRecyclerview.noMore(true);
            } else {
                mRecyclerview.setEmptyShowing(true, getString(R.string.no_student_reservation), false);
                mRecyclerview.setEmptyImage(R.drawable.ic_empty_course);
            }
        }
    }

    @Override
    public void onError(Object... o) {
        super.onError(o);
        // This local hides the field, so the field keeps the last successful page and the next
        // load-more asks for the same page again. A failed later page keeps the loaded rows and
        // shows the Throwable in the list. A failed first page switches to the network error view.
        int currentPage = (int) o[0];
        if (currentPage != 1) {
            mRecyclerview.setFail((Throwable) o[1]);
        } else {
            showErrorView();
        }
    }

    @Override
    public void noMore() {

    }

    /**
     * 网络错误 显示网络错误界面
     */
    public void showErrorView() {
        // Clears the rows first so the error view does not sit over stale data. Its retry action
        // starts again from page 1.
        mAdapter.clear();
        mRecyclerview.refreshComplete();
        mRecyclerview.setEmptyShowing(false);
        mAdapter.notifyDataSetChanged();
        mRecyclerview.setEmptyShowing(true, getString(R.string.wifi_not_support), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getUserListOfSub(mCourseDetailMo.id, 1);
            }
        });
        mRecyclerview.setEmptyImage(R.drawable.nowifi);
    }

    private void initListener() {
        mRecyclerview.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                if (mPresenter != null) {
                    if (mCourseDetailMo != null) {
                        mPresenter.getUserListOfSub(mCourseDetailMo.id, 1);
                    }
                }
            }

            @Override
            public void onLoadListener() {
                if (mPresenter != null) {
                    if (mCourseDetailMo != null) {
                        // Requests the page after the last one that loaded. For example, with
                        // currentPage 3 this asks for page 4, and currentPage only moves on once
                        // onSuccess reports that page.
                        mPresenter.getUserListOfSub(mCourseDetailMo.id, currentPage + 1);
                    }
                }
            }
        });
    }

    @Override
    protected CourseSchedulePresenter getPresenter() {
        return new CourseSchedulePresenter(this);
    }
}
