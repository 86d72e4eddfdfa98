/*
 * Fetches the option lists that course editing draws on (subjects, the teacher's classes, live
 * types, agencies and IM groups) plus a default cover image URL and the duration permission, and
 * creates or updates courses. Each request gets a service from BaseApiApp, switches threads
 * through RxSchedulers.io_main or explicit schedulers, and delivers its result to the
 * IOpenClassView held as mView. When a new cover image is chosen, course creation and update first
 * upload the local file, then chain the returned value into the create or update call. Some
 * callbacks also take responses through onCacheData under a named cache. Failures either go to
 * onError or, as ResultException messages, appear as toasts.
 */
package com.abc.agency.baseui.presenter.openclass;

import android.content.Context;
import android.support.annotation.NonNull;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.AgencyMo;
import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.AgencyResponse;
import com.abc.agency.baseapi.resp.DefaultImageResp;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseapi.resp.im.CourseGroupListResp;
import com.abc.agency.baseui.cache.CacheName;
import com.abc.agency.baseui.cache.CacheNameConstans;
import com.abc.agency.baseui.domain.api.TeacherApiService;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.resp.CreateCourseResp;
import com.abc.agency.baseui.resp.StartClassMethodResp;
import com.abc.agency.baseui.resp.TabClassResp;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OpenClassPresenter extends BasePresenter<IOpenClassView> {
    private static final String TAG = "OpenClassPresenter";

    public OpenClassPresenter(Context context) {
        super(context);
    }

    public void getSubjectCategory() {
        BaseApiApp.apiService(ApiService.class).apiGetSubjectList().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<SubjectListResp>(mView) {
            @Override
            protected void onSuccess(@NonNull SubjectListResp basicDataResponse) {
                // The network response and the cached response in onCacheData both reach the same
                // onSuccess, each only when data is non-null, so the view has to handle onSuccess
                // from either path.
                if (basicDataResponse != null && basicDataResponse.data != null) {
                    mView.onSuccess(basicDataResponse);
                }
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                if (objects.length > 0) {
                    mView.onError(objects[0]);
                }
            }

            // Responses from the cache named getSubjectList pass the same data check as the
            // network path.
            @Override
            @CacheName(value = "getSubjectList")
            public void onCacheData(SubjectListResp response) {
                if (response != null && response.data != null) {
                    mView.onSuccess(response);
                }
            }

        });
    }

    /**
     * 获取教师班级信息
     */
    public void getClassByTeacherId() {
        BaseApiApp.apiService(TeacherApiService.class).apiGetClassByTeacherId().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<TabClassResp>(mView) {
            @Override
            protected void onSuccess(@NonNull TabClassResp tabClassResp) {
                List<ClassMo> data = tabClassResp.data;
                // Unlike MyClassPresenter's version, a null or empty list here produces no view
                // callback, and tabClassResp itself is not null-checked.
                if (data != null && data.size() > 0) {
                    mView.onSuccess(tabClassResp);
                }

            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                if (objects.length > 0) {
                    mView.onError(objects[0]);
                }
            }

        });
    }

    public void getLiveType() {
        BaseApiApp.apiService(TeacherApiService.class).apiGetLiveType().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<StartClassMethodResp>(mView) {
            @Override
            protected void onSuccess(@io.reactivex.annotations.NonNull StartClassMethodResp response) {
                if (response != null && response.data != null) {
                    mView.onSuccess(response);
                }
            }


            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                if (objects.length > 0) {
                    mView.onError(objects[0]);
                }
            }

            @Override
            @CacheName("getLiveType")
            public void onCacheData(StartClassMethodResp response) {
                // Cached live-type responses reach onSuccess without the null check that the
                // network path applies.
                mView.onSuccess(response);
            }
        });
    }

    /**
     * 请求机构列表
     */
    public void orgListByUser() {
        BaseApiApp.apiService(ApiService.class).apiOrgListByUser().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<AgencyResponse>(mView) {
            @Override
            protected void onSuccess(@NonNull AgencyResponse agencyResponse) {
                // This is the only method here that checks mView for null before using it; a null
                // or empty agency list calls showEmpty.
                if (mView != null) {
                    ArrayList<AgencyMo> data = agencyResponse.data;
                    if (data != null && data.size() > 0) {
                        mView.onSuccess(agencyResponse);
                    } else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();

                // Only ResultException failures surface, as a short toast of their msg; any other
                // failure object is ignored and onError is not called.
                if (objects.length > 0) {
                    Object object = objects[0];
                    if (object instanceof ResultException) {
                        ToastUtils.showShort(((ResultException) object).msg);
                    }
                }
            }
        });
    }

    public void createCourse(String title, long subjectId, String description,
                             String coverImg, long startTime, long endTime, int classId,
                             int liveTypeId, boolean isUpLoadImage, double price,
                             int isRecord, String labels, String password, int imGroupId, String defaultFileUrl, String defaultFileName, String grade) {
        // createCourse only adds the loading indicator; doCreate chooses between the
        // upload-then-create chain and a direct create.
        showLoading();
        doCreate(title, subjectId, description, coverImg,
                startTime, endTime, classId, liveTypeId, isUpLoadImage, price, isRecord,
                labels, password, imGroupId, defaultFileUrl, defaultFileName, grade);
    }

    private void doCreate(String title, long subjectId, String description,
                          String coverImg, long startTime, long endTime, int classId,
                          int liveTypeId, boolean isUpLoadImage, double price,
                          int isRecord, String labels, String password, int imGroupId, String defaultFileUrl, String defaultFileName, String grade) {

        // With isUpLoadImage, coverImg is a local path; the image is uploaded first
        // and the upload's resp.data takes its place in the create call. Otherwise the value is
        // sent as it is.
        if (isUpLoadImage) {
            File imageFile = new File(coverImg);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
            HashMap<String, RequestBody> bodyMap = new HashMap<>();
            // The image is sent as an octet-stream part, and the map key carries the part name
            // followed by the file name; for /tmp/a.jpg the key is imgData\"; filename=\"a.jpg.
            bodyMap.put("imgData\"; filename=\"" + imageFile.getName(), requestFile);
            // The upload runs on the io scheduler, and flatMap passes its resp.data to the create
            // request as the cover image, so a failed upload never calls create and goes straight
            // to the error path; observeOn delivers the final result on the main thread.
            BaseApiApp.apiService(ApiService.class).apiUploadCourseIMG(bodyMap).subscribeOn(Schedulers.io()).flatMap(resp -> {
                return BaseApiApp.apiService(TeacherApiService.class).apiCourseCreateCourse(title, subjectId, description, startTime, endTime, resp.data, classId, liveTypeId
                        , price, isRecord, labels, password, imGroupId, defaultFileUrl, defaultFileName, grade);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallBack<CreateCourseResp>(mView) {
                @Override
                protected void onSuccess(@io.reactivex.annotations.NonNull CreateCourseResp createCourseResp) {
                    mView.onSuccess(createCourseResp);
                }

                @Override
                protected void onFinish(Object... objects) {
                    hideLoading();
                    // As in orgListByUser, failures reach the user only as a toast of a
                    // ResultException message.
                    if (objects.length > 0) {
                        Object object = objects[0];
                        if (object instanceof ResultException) {
                            ToastUtils.showShort(((ResultException) object).msg);
                        }
                    }
                }
            });
        } else {
            BaseApiApp.apiService(TeacherApiService.class).apiCourseCreateCourse(title, subjectId, description, startTime, endTime,
                    coverImg, classId, liveTypeId, price, isRecord, labels, password, imGroupId, defaultFileUrl, defaultFileName, grade)
                    .compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<CreateCourseResp>(mView) {
                @Override
                protected void onSuccess(@NonNull CreateCourseResp createCourseResp) {
                    mView.onSuccess(createCourseResp);
                }

                @Override
                protected void onFinish(Object... objects) {
                    hideLoading();
                    if (objects.length > 0) {
                        Object object = objects[0];
                        if (object instanceof ResultException) {
                            ToastUtils.showShort(((ResultException) object).msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Follows the same two branches as doCreate for an existing courseId, but also sends
     * subjectStr and liveTypeStr, sends no grade, and calls showLoading itself.
     */
    public void updateCourse(int courseId, String title, long subjectId, String subjectStr, String description,
                             String coverImg, long startTime, long endTime, int classId,
                             int liveTypeId, String liveTypeStr, boolean isUpLoadImage, double price,
                             int isRecord, String labels, String password, int imGroupId, String defaultFileUrl, String defaultFileName) {
        showLoading();
        if (isUpLoadImage) {
            File imageFile = new File(coverImg);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
            HashMap<String, RequestBody> bodyMap = new HashMap<>();
            bodyMap.put("imgData\"; filename=\"" + imageFile.getName(), requestFile);
            // The upload's resp.data takes the place of coverImg as the image argument of the
            // update call.
            BaseApiApp.apiService(ApiService.class).apiUploadCourseIMG(bodyMap).subscribeOn(Schedulers.io()).flatMap(resp -> {
                return BaseApiApp.apiService(TeacherApiService.class).apiCourseUpdateCourse(courseId, title, subjectId, subjectStr, description,
                        startTime, endTime, resp.data, classId, liveTypeId, liveTypeStr, price, isRecord, labels, password, imGroupId, defaultFileUrl, defaultFileName);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallBack<BaseResponse>(mView) {
                @Override
                protected void onSuccess(@io.reactivex.annotations.NonNull BaseResponse baseResponse) {
                    // Success passes no response to the view, only the fact that the update
                    // finished.
                    mView.onSuccess();
                }

                @Override
                protected void onFinish(Object... objects) {
                    hideLoading();
                    if (objects.length > 0) {
                        // The upload branch passes the whole argument array to onError, while the
                        // direct branch passes only its first element.
                        mView.onError(objects);
                    }
                }
            });
        } else {
            BaseApiApp.apiService(TeacherApiService.class).apiCourseUpdateCourse(courseId, title, subjectId, subjectStr, description,
                    startTime, endTime, coverImg, classId, liveTypeId, liveTypeStr, price, isRecord, labels, password, imGroupId, defaultFileUrl, defaultFileName)
                    .compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<BaseResponse>(mView) {
                @Override
                protected void onSuccess(@NonNull BaseResponse baseResponse) {
                    mView.onSuccess();
                }

                @Override
                protected void onFinish(Object... objects) {
                    hideLoading();
                    if (objects.length > 0) {
                        mView.onError(objects[0]);
                    }
                }
            });
        }
    }

    public void getRandomImageUrl() {
        BaseApiApp.apiService(TeacherApiService.class).apiGetRandomImageUrl().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<DefaultImageResp>(mView) {
            @Override
            protected void onSuccess(@NonNull DefaultImageResp defaultImageResp) {
                // data goes to the view as it is, with no null check on the response or its data.
                mView.setDefaultImageUrl(defaultImageResp.data);
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                if (objects.length > 0) {
                    mView.onError(objects[0]);
                }
            }
        });
    }

    public void queryDurationPermission() {
        // Loading is shown and hidden through mView directly, and a failure calls onError() with
        // no arguments.
        mView.showLoading();
        BaseApiApp.apiService(ApiService.class).apiQueryDurationPermission().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<DurationPermissionResp>(mView) {
            @Override
            protected void onSuccess(@NonNull DurationPermissionResp durationPermissionResp) {
                mView.onSuccess(durationPermissionResp);
            }

            @Override
            protected void onFinish(Object... objects) {
                mView.hideLoading();
                if (objects.length > 0) {
                    mView.onError();
                }
            }
        });
    }

    public void listMyGroups() {
        BaseApiApp.apiService(ApiService.class).apiImGroupListMyGroups().compose(RxSchedulers.io_main()).subscribe(new BaseCallBack<CourseGroupListResp>(mView) {
            @Override
            protected void onSuccess(@NonNull CourseGroupListResp courseGroupListResp) {
                ArrayList<CourseGroupMo> data = courseGroupListResp.data;
                // A null or empty group list is reported through onError() rather than an
                // empty-state callback.
                if (data != null && data.size() > 0) {
                    mView.onSuccess(courseGroupListResp);
                } else {
                    mView.onError();
                }
            }

            @Override
            protected void onFinish(Object... objects) {
                hideLoading();
                // Failures other than ResultException are dropped without any view callback.
                if (objects.length > 0) {
                    Object object = objects[0];
                    if (object instanceof ResultException) {
                        ToastUtils.showShort(((ResultException) object).msg);
                    }
                }
            }

            @Override
            @CacheName("course_group_list")
            public void onCacheData(CourseGroupListResp courseGroupListResp) {
                ArrayList<CourseGroupMo> data = courseGroupListResp.data;
                // A cached group list reaches the view only when non-empty; an empty cached list
                // produces no callback, unlike the error that onSuccess raises.
                if (data != null && data.size() > 0) {
                    mView.onSuccess(courseGroupListResp);
                }
            }

            // Of the callbacks in these presenters, only this one overrides addCacheParams and
            // isCancelCache; the extra cache parameters come from CacheNameConstans.addParams().
            @Override
            public String addCacheParams() {
                return CacheNameConstans.addParams();
            }

            @Override
            public boolean isCancelCache() {
                return false;
            }
        });
    }
}
