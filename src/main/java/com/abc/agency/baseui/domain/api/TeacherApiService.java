/*
 * Retrofit interface. Each method maps to one endpoint relative to the base url and returns an
 * RxJava Observable that emits the parsed response. GET methods send their arguments as query
 * parameters. POST methods are form-url-encoded, so each @Field becomes one form field, and
 * Retrofit leaves out any field whose argument is null.
 */
package com.abc.agency.baseui.domain.api;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.resp.ClassDetailInfoSchedule;
import com.abc.agency.baseapi.resp.DefaultImageResp;
import com.abc.agency.baseui.domain.resp.course.CourseInforResp;
import com.abc.agency.baseui.domain.resp.course.CourseListByIdResp;
import com.abc.agency.baseui.resp.CreateCourseResp;
import com.abc.agency.baseui.resp.CurrentUserApplyResp;
import com.abc.agency.baseui.resp.GetCourseInfoResp;
import com.abc.agency.baseui.resp.NumOfReservationResp;
import com.abc.agency.baseui.resp.StartClassMethodResp;
import com.abc.agency.baseui.resp.SubscribeStatusResponse;
import com.abc.agency.baseui.resp.TabClassResp;
import com.abc.agency.baseui.resp.TabClassStudentListResp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's API for the teacher's own courses, classes and micro-talk application. Request
 * fields carry the names of the course fields they set.
 */
public interface TeacherApiService {

    /**
     * Takes no arguments and returns the classes as a TabClassResp.
     */
    @GET("api/teacher/classes")
    Observable<TabClassResp> apiGetClassByTeacherId();

    /**
     * Pages the students of one class, for example ?page=2&classId=7&size=20.
     */
    @GET("api/teacher/classStudents")
    Observable<TabClassStudentListResp> apiGetStudentInforByClass(@Query("page") int page, @Query("classId") int classId,
                                                                  @Query("size") int size);

    /**
     * The DataBean of the result is Parcelable, so the detail can be passed on in an Intent.
     * isManager is sent as true or false.
     */
    @GET("api/teacher/classDetail")
    Observable<ClassDetailInfoSchedule> apiFineGetClassInforById(@Query("id") int classId, @Query("isManager") boolean isManager);

    /**
     * Fetches the live types as a StartClassMethodResp.
     */
    @GET("api/teacher/liveTypes")
    Observable<StartClassMethodResp> apiGetLiveType();

    /**
     * The url arrives as the plain string in DefaultImageResp.data.
     */
    @GET("api/teacher/randomImage")
    Observable<DefaultImageResp> apiGetRandomImageUrl();

    /**
     * Sends sixteen form fields. Times go as longs, labels as one string and isRecord as an int. A
     * null String argument is dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/teacher/course/create")
    Observable<CreateCourseResp> apiCourseCreateCourse(@Field("title") String title, @Field("subjectId") long subjectId,
                                                       @Field("description") String description,
                                                       @Field("startTime") long startTime, @Field("endTime") long endTime,
                                                       @Field("coverImg") String coverImg, @Field("classId") int classId,
                                                       @Field("liveTypeId") int liveTypeId, @Field("price") double price,
                                                       @Field("isRecord") int isRecord, @Field("labels") String labels,
                                                       @Field("password") String password, @Field("imGroupId") int imGroupId,
                                                       @Field("defaultFileUrl") String defaultFileUrl,
                                                       @Field("defaultFileName") String defaultFileName,
                                                       @Field("grade") String grade);

    /**
     * Sends the create fields minus grade, plus the course id and the text forms subjectStr and
     * liveTypeStr. The reply is a bare BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/teacher/course/update")
    Observable<BaseResponse> apiCourseUpdateCourse(@Field("id") int id, @Field("title") String title,
                                                   @Field("subjectId") long subjectId, @Field("subjectStr") String subjectStr,
                                                   @Field("description") String description,
                                                   @Field("startTime") long startTime, @Field("endTime") long endTime,
                                                   @Field("coverImg") String coverImg, @Field("classId") int classId,
                                                   @Field("liveTypeId") int liveTypeId, @Field("liveTypeStr") String liveTypeStr,
                                                   @Field("price") double price, @Field("isRecord") int isRecord,
                                                   @Field("labels") String labels, @Field("password") String password,
                                                   @Field("imGroupId") int imGroupId,
                                                   @Field("defaultFileUrl") String defaultFileUrl,
                                                   @Field("defaultFileName") String defaultFileName);

    /**
     * Filters courses by a date given as a long and by a subjectId, one page at a time.
     */
    @GET("api/teacher/course/listById")
    Observable<CourseListByIdResp> apiCourseListById(@Query("date") long date, @Query("subjectId") int subjectId,
                                                     @Query("page") int page);

    /**
     * Takes no arguments and answers with a CourseInforResp.
     */
    @GET("api/teacher/course/infor")
    Observable<CourseInforResp> apiCourseInfor();

    /**
     * autoBuy goes as a query flag next to the course id.
     */
    @GET("api/teacher/course/info")
    Observable<GetCourseInfoResp> apiFindCourseInfo(@Query("id") int courseId, @Query("autoBuy") boolean autoBuy);

    /**
     * Posts id, start time, title and courseStatus as form fields and answers with the subscribe
     * status.
     */
    @FormUrlEncoded
    @POST("api/teacher/course/order")
    Observable<SubscribeStatusResponse> apiFindOrderCourse(@Field("id") int id, @Field("startTime") long startTime,
                                                           @Field("title") String title, @Field("courseStatus") int courseStatus);

    /**
     * Pages the subscribers of one course, with page and size sent as in
     * apiGetStudentInforByClass.
     */
    @GET("api/teacher/course/subscribers")
    Observable<NumOfReservationResp> apiUserListOfSub(@Query("courseId") int courseId, @Query("page") int page,
                                                      @Query("size") int size);

    /**
     * Every argument is a boxed type, so any argument left null is left out of the form. For
     * example, a null id sends the application without an id field.
     */
    @FormUrlEncoded
    @POST("api/microTalkTeacher/authentication")
    Observable<BaseResponse> apiMicroTalkTeacherAuthentication(@Field("id") Long id, @Field("name") String name,
                                                               @Field("contactInformation") String contactInformation,
                                                               @Field("idCardNo") String idCardNo,
                                                               @Field("cardFaceFileUrl") String cardFaceFileUrl,
                                                               @Field("cardOppositeFileUrl") String cardOppositeFileUrl,
                                                               @Field("teacherCertificateFileUrl") String teacherCertificateFileUrl,
                                                               @Field("level") Integer level,
                                                               @Field("subscribePrice") Double subscribePrice,
                                                               @Field("isRecommend") Integer isRecommend);

    /**
     * Fetches the current user's micro-talk application as a CurrentUserApplyResp.
     */
    @GET("api/microTalkTeacher/currentUserApply")
    Observable<CurrentUserApplyResp> apiMicroTalkTeacherGetCurrentUserApply();
}
