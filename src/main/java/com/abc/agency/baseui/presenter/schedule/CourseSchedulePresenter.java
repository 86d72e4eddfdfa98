/*
 * Sends course, schedule, subscription, class, subject and message requests for an
 * ICourseScheduleView and hands each result back to that view. Each request method gets a service
 * from BaseApiApp.apiService and schedules the call with RxSchedulers.io_main(). It then
 * subscribes an anonymous BaseCallBack whose onSuccess, onFinish and, in some methods, cache hooks
 * turn the response into view calls. Most methods take a type or code that the callback captures
 * and passes back, so one view can tell which request answered. Two fields keep state between
 * calls: the latest course-list callback and the latest join-room subscription, and a newer
 * request replaces each one.
 */
package com.abc.agency.baseui.presenter.schedule;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseapi.mo.CourseMo;
import com.abc.agency.baseapi.resp.ClassInfoResp;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.GetCourseCurrentStatusResp;
import com.abc.agency.baseapi.resp.GetUserMessageOfNResp;
import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseapi.resp.course.TimeLineCourseResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.cache.CacheName;
import com.abc.agency.baseui.cache.CacheNameConstans;
import com.abc.agency.baseui.domain.api.TeacherApiService;
import com.abc.agency.baseui.domain.resp.course.CourseInforResp;
import com.abc.agency.baseui.domain.resp.course.CourseListByIdResp;
import com.abc.agency.baseui.exo.PlayBackLiveActivity;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.resp.GetCourseInfoResp;
import com.abc.agency.baseui.resp.NumOfReservationResp;
import com.abc.agency.baseui.resp.SubscribeStatusResponse;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * The generic argument ties the inherited mView to ICourseScheduleView, whose overloaded
 * onSuccess, showEmpty and onError methods receive the results below.
 */
public class CourseSchedulePresenter extends BasePresenter<ICourseScheduleView> {

    /**
     * Callback of the most recent getCourseList request, kept so the next call can cancel it
     * before subscribing a replacement.
     */
    private BaseCallBack baseCallBack;
    /**
     * Subscription of the latest joinRoom status request, set in onSubscribe, so a later joinRoom
     * can dispose it while it is still active.
     */
    Disposable mDisposable;

    public static final int DURATION_PERMISSION = 7;
    /**
     * Result code handed to the view with join-room status results.
     */
    public static final int JOIN_ROOM = 2449;

    public CourseSchedulePresenter(Context context) {
        super(context);
    }

    /**
     * Loads one page of courses for a date and subject. The previous callback gets cancelReq and
     * is dropped first, so the field only refers to the latest request's callback.
     */
    public void getCourseList(int type, long date, int subjectId, int currentPage) {
        if (baseCallBack != null) {
            baseCallBack.cancelReq();
            baseCallBack = null;
        }
        baseCallBack = new BaseCallBack<CourseListByIdResp>(mView) {

            @Override
            protected void onSuccess(@NonNull CourseListByIdResp resp) {
                // Non-empty content goes to onSuccess with the page number; null data, null
                // content or an empty list all show the empty state for that page.
                if (resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                    mView.onSuccess(type, resp, currentPage);
                } else {
                    mView.showEmpty(type, currentPage);
                }
            }

            @Override
            protected void onFinish(Object... error) {
                hideLoading();
                // Only the first error argument is forwarded; with no error arguments, only the
                // loading indicator is hidden.
                if (error.length > 0) mView.onError(error[0]);
            }

            // Cached responses under the "course" name go through the same non-empty check as live
            // data, so cached and live pages reach the view the same way.
            @Override
            @CacheName("course")
            public void onCacheData(CourseListByIdResp resp) {
                if (resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                    mView.onSuccess(type, resp, currentPage);
                } else {
                    mView.showEmpty(type, currentPage);
                }
            }

            @Override
            public String addCacheParams() {
                // Cache key extras are type, date and subjectId but not currentPage, so every page
                // of one date and subject would share a key; isCancelCache returns true for later
                // pages, e.g. currentPage 2 gives true and currentPage 1 gives false.
                return CacheNameConstans.addParams(type, date, subjectId);
            }

            @Override
            public boolean isCancelCache() {
                return currentPage != 1;
            }
        };
        // Subscribed after the callback is stored in the field, so cancelReq on the next call
        // targets this request's callback.
        BaseApiApp.apiService(TeacherApiService.class).apiCourseListById(date, subjectId, currentPage)
                .compose(RxSchedulers.io_main())
                .subscribe(baseCallBack);
    }

    /**
     * Loads upcoming courses for a subject and passes null as the third argument. No reference to
     * the callback is kept, so overlapping calls each deliver their own results.
     */
    public void listFutureCourse(int type, long subjectId, int currentPage) {
        BaseApiApp.apiService(ApiService.class).apiListFutureCourse(subjectId, currentPage, null)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<TimeLineCourseResp>(mView) {

                    @Override
                    protected void onSuccess(@NonNull TimeLineCourseResp timeLineCourseResp) {
                        if (timeLineCourseResp.data != null && timeLineCourseResp.data.content != null && timeLineCourseResp.data.content.size() > 0) {
                            mView.onSuccess(type, timeLineCourseResp, currentPage);
                        } else {
                            // The empty case also hands the response itself to the view.
                            mView.showEmpty(type, currentPage, timeLineCourseResp);
                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(type, currentPage, error[0]);
                    }

                    // Cached data under "courseInfor" is replayed only when it has items; an empty
                    // cached page leads to no view call here.
                    @Override
                    @CacheName("courseInfor")
                    public void onCacheData(TimeLineCourseResp resp) {
                        if (resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                            mView.onSuccess(type, resp, currentPage);
                        }
                    }

                    @Override
                    public String addCacheParams() {
                        // Key extras are type and currentPage, and isCancelCache below returns
                        // true for every page except 1.
                        return CacheNameConstans.addParams(type, currentPage);
                    }

                    @Override
                    public boolean isCancelCache() {
                        return currentPage != 1;
                    }
                });
    }

    /**
     * Loads past courses; the api takes the page before the subject id, the reverse order of
     * listFutureCourse.
     */
    public void historyCourse(int type, long subjectId, int currentPage) {
        BaseApiApp.apiService(ApiService.class).apiGetHistoryCourseList(currentPage, subjectId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<TimeLineCourseResp>(mView) {


                    @Override
                    protected void onSuccess(@NonNull TimeLineCourseResp timeLineCourseResp) {
                        // Loading is hidden here as well as in onFinish.
                        hideLoading();
                        if (timeLineCourseResp.data != null && timeLineCourseResp.data.content != null && timeLineCourseResp.data.content.size() > 0) {
                            // currentPage comes before the response here, which selects a
                            // different onSuccess overload than listFutureCourse uses.
                            mView.onSuccess(type, currentPage, timeLineCourseResp);
                        } else {
                            mView.showEmpty(type, currentPage);
                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        // The view gets only type and page, not the error value.
                        if (error.length > 0) mView.onError(type, currentPage);
                    }

                });
    }

    /**
     * Fetches course info with no arguments and passes the whole response, live or cached, to the
     * view with no emptiness check; the cache name is the same "courseInfor" used by
     * listFutureCourse's cache hook.
     */
    public void courseInfor(int type) {
        BaseApiApp.apiService(TeacherApiService.class).apiCourseInfor()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<CourseInforResp>(mView) {

                    @Override
                    protected void onSuccess(@NonNull CourseInforResp courseInforResp) {
                        mView.onSuccess(type, courseInforResp);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(error[0]);
                    }

                    @Override
                    @CacheName("courseInfor")
                    public void onCacheData(CourseInforResp courseInforResp) {
                        mView.onSuccess(type, courseInforResp);
                    }

                });
    }

    /**
     * Fetches one course's details with the autoBuy flag and hands the view resp.data rather than
     * the wrapper.
     */
    public void getCourseInfo(int type, int courseId, boolean autoBuy) {

        BaseApiApp.apiService(TeacherApiService.class).apiFindCourseInfo(courseId, autoBuy)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<GetCourseInfoResp>(mView) {

                    @Override
                    protected void onSuccess(@NonNull GetCourseInfoResp resp) {
                        mView.onSuccess(type, resp.data);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(type, error[0]);
                    }
                });
    }

    /**
     * courseDetailMo must be non-null, because its id, start time, title and status are read to
     * build the request. Loading is shown before the call.
     */
    public void updateSubscribeStatus(int type, CourseDetailMo courseDetailMo) {
        showLoading();
        BaseApiApp.apiService(TeacherApiService.class).apiFindOrderCourse(courseDetailMo.id, courseDetailMo.startTime, courseDetailMo.title, courseDetailMo.courseStatus)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<SubscribeStatusResponse>(mView) {

                    @Override
                    protected void onSuccess(@NonNull SubscribeStatusResponse resp) {
                        // The same courseDetailMo goes back with the response so the view knows
                        // which course changed; null data produces no success call.
                        if (resp.data != null){
                            mView.onSuccess(type, resp, courseDetailMo);
                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(type);
                    }
                });
    }

    public void getUserListOfSub(int courseId, int currentPage) {
        // Requests page currentPage with a fixed 20 as the third argument; both results and the
        // empty state carry the page number.
        BaseApiApp.apiService(TeacherApiService.class).apiUserListOfSub(courseId, currentPage,20)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<NumOfReservationResp>(mView) {

                    @Override
                    protected void onSuccess(@NonNull NumOfReservationResp resp) {

                        if (resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                            mView.onSuccess(resp, currentPage);
                        } else {
                            mView.showEmpty(currentPage);
                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(currentPage, error[0]);
                    }
                });
    }

    /**
     * Checks a course's current status before joining. Any still-active earlier status request is
     * disposed first, so repeated calls leave one request running.
     */
    public void joinRoom(CourseMo courseMo) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        showLoading();
        BaseApiApp.apiService(ApiService.class).apiCourseStatus(courseMo.id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<GetCourseCurrentStatusResp>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    protected void onSuccess(@NonNull GetCourseCurrentStatusResp resp) {
                        // The course and its status both go back under JOIN_ROOM, so the view has
                        // what it needs to enter the room.
                        mView.onSuccess(JOIN_ROOM, courseMo, resp);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        // Guards against a null varargs array as well as an empty one before
                        // reading error[0].
                        if (error == null || error.length <= 0) return;
                        mView.onError(error[0]);
                    }
                });
    }

    /**
     * 回播视频列表
     */
    public void doLiveBackList(CourseDetailMo detailMo) {
        // Opens playback only when at least one recorded video exists; a null detail, a null list
        // or an empty list shows the no_video_back_play toast instead.
        if (detailMo != null && detailMo.recordVideo != null && detailMo.recordVideo.size() > 0) {
            PlayBackLiveActivity.startPlayBackLiveActivity(mContext, detailMo.recordVideo, detailMo.title);
        } else {
            ToastUtils.showShort(mContext.getString(R.string.no_video_back_play));
        }
    }

    /**
     * 回播视频列表
     */
    public void doLiveBackList(CourseMo detailMo) {
        // Same rule as the CourseDetailMo overload, applied to a CourseMo.
        if (detailMo != null && detailMo.recordVideo != null && detailMo.recordVideo.size() > 0) {
            PlayBackLiveActivity.startPlayBackLiveActivity(mContext, detailMo.recordVideo, detailMo.title);
        } else {
            ToastUtils.showShort(mContext.getString(R.string.no_video_back_play));
        }
    }

    // 查询用户时长权限
    public void queryDurationPermission(int code) {
        // The query takes no argument; the caller's code is echoed back with the full response,
        // and an error reaches the view as a bare onError().
        BaseApiApp.apiService(ApiService.class).apiQueryDurationPermission()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<DurationPermissionResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull DurationPermissionResp resp) {
                        mView.onSuccess(code, resp);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError();
                    }
                });
    }

    public void getClassInfoById(int code, int academicClassId){
        BaseApiApp.apiService(ApiService.class).getClassInfoById(academicClassId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<ClassInfoResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull ClassInfoResp resp) {
                        // Forwards only when data is present; with null data the view gets no
                        // success call.
                        if(null != resp && null != resp.data){
                            mView.onSuccess(code, resp);
                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(code);
                    }
                });

    }

    public void getMessageOfN(int code){
        // Passes resp.data to the view under code; onFinish ignores its error arguments and only
        // hides loading.
        BaseApiApp.apiService(ApiService.class).apiGetUserMessageOfN()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<GetUserMessageOfNResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull GetUserMessageOfNResp resp) {
                        mView.onSuccess(code, resp.data);
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                    }
                });
    }

    public void getSubjectList(int code){
        BaseApiApp.apiService(ApiService.class).apiGetSubjectList()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<SubjectListResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull SubjectListResp resp) {
                        // A null or empty subject list produces no view call.
                        if(null != resp.data && resp.data.size() > 0){
                            mView.onSuccess(code, resp);
                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        hideLoading();
                        if (error.length > 0) mView.onError(code, error[0]);
                    }
                });
    }


    public void getTeacherCourse(int type, long teacherId, int pageNum) {
        // Requests one page of a teacher's courses with a fixed 10 as the third argument.
        BaseApiApp.apiService(ApiService.class).apiCourseGetTeacherCourse(teacherId, pageNum, 10)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseCallBack<OnSellNormalCourseResp>(mView) {

                    @Override
                    protected void onSuccess(@NonNull OnSellNormalCourseResp resp) {
                        // Items go to setTeacherCourse with teacherId and pageNum. With no items,
                        // pageNum 1 shows the empty state, while a later page such as pageNum 3
                        // calls noMore.
                        if (resp != null && resp.data != null && resp.data.content != null && resp.data.content.size() > 0) {
                            mView.setTeacherCourse(teacherId,pageNum, resp);
                        } else {
                            if(pageNum == 1){
                                mView.showEmpty(type);
                            } else {
                                mView.noMore();
                            }

                        }
                    }

                    @Override
                    protected void onFinish(Object... error) {
                        // The whole error array is passed on rather than its first element, and
                        // this onFinish does not call hideLoading.
                        if (error.length > 0) mView.onError(type, error);
                    }
                });
    }
}
