package com.abc.agency.baseui.presenter.schedule;

import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseui.presenter.IBaseUIView;

/**
 * View of CourseSchedulePresenter: the common callbacks plus a teacher's course page.
 */
public interface ICourseScheduleView extends IBaseUIView {
    void setTeacherCourse(long teacherId, int page, OnSellNormalCourseResp resp);

    void noMore();
}
