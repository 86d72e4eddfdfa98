/*
 * Loads a teacher's classes, a class's student pages and a class's detail with courses, and,
 * before joining a course room, fetches the course status and the duration permission. Each call
 * gets a service from BaseApiApp, runs it through RxSchedulers.io_main, and delivers the result to
 * the IMyClassView held as mView through a BaseCallBack. Empty class lists and empty student pages
 * go to onEmpty instead of onSuccess. The only shared state is mDisposable, which joinRoom fills
 * and cancelJoinRoom clears, so a new joinRoom disposes of the status request before it.
 */
package com.abc.agency.baseui.presenter.myclass;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseapi.mo.ClassScheduleMo;
import com.abc.agency.baseapi.resp.ClassDetailInfoSchedule;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.GetCourseCurrentStatusResp;
import com.abc.agency.baseui.domain.api.TeacherApiService;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.resp.TabClassResp;
import com.abc.agency.baseui.resp.TabClassStudentListResp;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyClassPresenter extends BasePresenter<IMyClassView> {
    /**
     * Holds the subscription of the latest joinRoom status request; it is set in onSubscribe so
     * cancelJoinRoom can dispose of it.
     */
    private Disposable mDisposable;

    public MyClassPresenter(Context context) {
        super(context);
    }

    public void getClassByTeacherId() {
        BaseApiApp.apiService(TeacherApiService.class).apiGetClassByTeacherId().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<TabClassResp>(mView) {
            @Override
            protected void onSuccess(@NonNull TabClassResp tabClassResp) {
                List<ClassMo> data = tabClassResp.data;
                // A null or zero-length class list goes to onEmpty with no arguments rather than
                // onSuccess.
                if (data != null && data.size() > 0) {
                    mView.onSuccess(tabClassResp);
                } else {
                    mView.onEmpty();
                }
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                // onFinish hides the loading indicator; a non-empty argument array is treated as a
                // failure, and its first element goes to onError.
                if (objects.length > 0) {
                    mView.onError(objects[0]);
                }
            }
        });
    }

    public void getStudentInforByClass(final int page, int classId) {
        BaseApiApp.apiService(TeacherApiService.class).apiGetStudentInforByClass(page, classId, 20).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<TabClassStudentListResp>(mView) {
            @Override
            protected void onSuccess(@NonNull TabClassStudentListResp tabClassStudentListResp) {
                // A null response, null data, null content or an empty content list all go to
                // onEmpty(page); page also goes with success and error, so each result carries the
                // page it was requested for.
                if (tabClassStudentListResp != null && tabClassStudentListResp.data != null && tabClassStudentListResp.data.content != null && tabClassStudentListResp.data.content.size() > 0) {
                    mView.onSuccess(tabClassStudentListResp, page);
                } else {
                    mView.onEmpty(page);
                }
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                if (objects.length > 0) {
                    mView.onError(objects[0], page);
                }
            }
        });
    }

    public void getClassInforById(final int type, int classId, boolean isManager) {
        BaseApiApp.apiService(TeacherApiService.class).apiFineGetClassInforById(classId, isManager).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<ClassDetailInfoSchedule>(mView) {
            @Override
            protected void onSuccess(@NonNull ClassDetailInfoSchedule classDetailInforByClassResp) {
                // When data or courses are null the result is dropped, and onFinish passes on no
                // failure, so the view only sees the loading indicator hidden.
                if (classDetailInforByClassResp != null && classDetailInforByClassResp.data != null && classDetailInforByClassResp.data.courses != null) {
                    mView.onSuccess(type, classDetailInforByClassResp);
                }

            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
            }
        });
    }

    public void cancelJoinRoom() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void joinRoom(final int type, final ClassScheduleMo mo, final int position, final boolean isManager) {
        // Disposing of an earlier status request first means only the latest joinRoom call reaches
        // onSuccess; with two quick calls, the first request is disposed of when the second
        // starts.
        cancelJoinRoom();
        showLoading();

        BaseApiApp.apiService(ApiService.class).apiCourseStatus(mo.id).compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<GetCourseCurrentStatusResp>(mView) {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Storing the Disposable here is what lets cancelJoinRoom reach this request
                // later.
                mDisposable = d;
            }

            @Override
            protected void onSuccess(@android.support.annotation.NonNull GetCourseCurrentStatusResp getCourseCurrentStatusResp) {
                mView.onSuccess(type, getCourseCurrentStatusResp, mo, position, isManager);
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                if (objects != null && objects.length > 0) {
                    mView.onError(objects[0]);
                }
            }
        });
    }

    public void queryDurationPermission(int type, ClassScheduleMo mo, boolean isManager) {
        BaseApiApp.apiService(ApiService.class).apiQueryDurationPermission().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<DurationPermissionResp>(mView) {
            @Override
            protected void onSuccess(@NonNull DurationPermissionResp durationPermissionResp) {
                mView.onSuccess(type, durationPermissionResp, mo, isManager);
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                // Failures call onError() with no arguments, so no error detail reaches the view
                // from this request.
                if (objects.length > 0) {
                    mView.onError();
                }
            }
        });
    }
}
