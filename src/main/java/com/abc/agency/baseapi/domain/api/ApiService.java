/*
 * Declares the backend endpoints as a Retrofit interface, which BaseApiApp.apiService turns into a
 * proxy over the base URL from Env, with Gson parsing and RxJava 2 call adapting. Methods such as
 * apiGetUserInfo take no user id. On these calls the only user context is the token header, which
 * the OkHttp interceptor adds whenever a token is stored. Each Observable issues its HTTP call
 * when subscribed, once per subscription, so callers compose RxSchedulers.io_main to keep the
 * network off the main thread. Numbers and booleans go out as their decimal or true/false text,
 * and Retrofit leaves a null String query or field out of the request.
 */
package com.abc.agency.baseapi.domain.api;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.resp.AgencyResponse;
import com.abc.agency.baseapi.resp.AppVersionResp;
import com.abc.agency.baseapi.resp.ClassInfoResp;
import com.abc.agency.baseapi.resp.DefaultImageResp;
import com.abc.agency.baseapi.resp.DurationPermissionResp;
import com.abc.agency.baseapi.resp.FreeDurationResp;
import com.abc.agency.baseapi.resp.GetCommentsResp;
import com.abc.agency.baseapi.resp.GetCourseCurrentStatusResp;
import com.abc.agency.baseapi.resp.GetUserMessageOfNResp;
import com.abc.agency.baseapi.resp.HomePageResp;
import com.abc.agency.baseapi.resp.LoginResp;
import com.abc.agency.baseapi.resp.MessageResponse;
import com.abc.agency.baseapi.resp.MineResp;
import com.abc.agency.baseapi.resp.NoteListResp;
import com.abc.agency.baseapi.resp.OnSellNormalCourseResp;
import com.abc.agency.baseapi.resp.ReplyCommentResp;
import com.abc.agency.baseapi.resp.SectionListResp;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseapi.resp.UploadResp;
import com.abc.agency.baseapi.resp.UploadTokenResp;
import com.abc.agency.baseapi.resp.UserInfoResp;
import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseapi.resp.YunPanListResp;
import com.abc.agency.baseapi.resp.course.TimeLineCourseResp;
import com.abc.agency.baseapi.resp.im.ContactListResp;
import com.abc.agency.baseapi.resp.im.CourseGroupListResp;
import com.abc.agency.baseapi.resp.im.FriendDetailResp;
import com.abc.agency.baseapi.resp.im.FriendImPermissionResp;
import com.abc.agency.baseapi.resp.im.GroupAddResp;
import com.abc.agency.baseapi.resp.im.GroupInfoResp;
import com.abc.agency.baseapi.resp.im.GroupMemberResp;
import com.abc.agency.baseapi.resp.im.GroupNoticeResp;
import com.abc.agency.baseapi.resp.im.MainSearchResp;
import com.abc.agency.baseapi.resp.search.HotLabelResp;
import com.abc.agency.baseapi.resp.search.SearchAllResp;
import com.abc.agency.baseapi.resp.weiTalk.MicroListResp;
import com.abc.agency.baseapi.resp.weiTalk.SetMealDetailResp;
import com.abc.agency.baseapi.resp.weiTalk.WeiTalkerListResp;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The backend's API for the app. Reads are GET with query parameters, writes are form POSTs and
 * uploads are multipart POSTs; paged lists take "page" (from 1) and "size".
 */
public interface ApiService {

    // ---- user

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginResp> apiLogin(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Sends no parameters; the token header, when stored, is all the request carries besides the
     * path.
     */
    @GET("api/app/version")
    Observable<AppVersionResp> apiGetAppVersion();

    /**
     * No id is passed, so the token header alone picks the user.
     */
    @GET("api/user/info")
    Observable<UserInfoResp> apiGetUserInfo();

    /** The home page of a teacher. */
    @GET("api/user/homePage")
    Observable<HomePageResp> apiGetHomePage(@Query("userId") long userId);

    /**
     * No id is passed; the answer is for whoever the stored token names.
     */
    @GET("api/user/freeDuration")
    Observable<FreeDurationResp> apiGetFreeDuration();

    /**
     * No parameters; the answer parses into MineResp rather than a type named after the path.
     */
    @GET("api/user/toastViewInfo")
    Observable<MineResp> apiGetToastViewInfo();

    /**
     * No parameters; like the other user reads, the token header picks the user.
     */
    @GET("api/user/messageOfN")
    Observable<GetUserMessageOfNResp> apiGetUserMessageOfN();

    /** The user's messages of one type, paged. */
    @GET("api/message/list")
    Observable<MessageResponse> apiGetMessages(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    /** Marks one message read. */
    @FormUrlEncoded
    @POST("api/message/read")
    Observable<BaseResponse> apiUpdateMessageStatus(@Field("id") long id);

    /**
     * Lists the organisations of the token's user; AgencyResponse wraps them as AgencyMo items.
     */
    @GET("api/org/listByUser")
    Observable<AgencyResponse> apiOrgListByUser();

    /**
     * No parameters; the answer parses into DurationPermissionResp.
     */
    @GET("api/duration/queryPermission")
    Observable<DurationPermissionResp> apiQueryDurationPermission();

    // ---- courses and classes

    @GET("api/subject/list")
    Observable<SubjectListResp> apiGetSubjectList();

    /** Courses still to come, by day; subjectId -1 means every subject. */
    @GET("api/course/listFuture")
    Observable<TimeLineCourseResp> apiListFutureCourse(@Query("subjectId") long subjectId, @Query("page") int page,
                                                       @Query("date") String date);

    /** Courses already over, by day; subjectId -1 means every subject. */
    @GET("api/course/listHistory")
    Observable<TimeLineCourseResp> apiGetHistoryCourseList(@Query("page") int page, @Query("subjectId") long subjectId);

    /**
     * The course id goes as the query parameter id and is an int, like CourseMo.id and
     * CourseDetailMo.id.
     */
    @GET("api/course/status")
    Observable<GetCourseCurrentStatusResp> apiCourseStatus(@Query("id") int courseId);

    /**
     * Paged like the other lists; teacherId is a long, as in CourseDetailMo.teacherId.
     */
    @GET("api/course/teacherCourse")
    Observable<OnSellNormalCourseResp> apiCourseGetTeacherCourse(@Query("teacherId") long teacherId, @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * classId is sent as id; it is an int like ClassMo.id.
     */
    @GET("api/class/info")
    Observable<ClassInfoResp> getClassInfoById(@Query("id") int classId);

    /**
     * Each map key becomes a part name and its RequestBody the content of that part.
     */
    @Multipart
    @POST("api/upload/courseImg")
    Observable<DefaultImageResp> apiUploadCourseIMG(@PartMap Map<String, RequestBody> parts);

    /**
     * Same multipart shape as apiUploadCourseIMG, but the answer parses into UploadResp.
     */
    @Multipart
    @POST("api/upload/file")
    Observable<UploadResp> apiUploadFile(@PartMap Map<String, RequestBody> parts);

    /**
     * fileName goes as a query parameter; a null name is left out of the URL.
     */
    @GET("api/upload/token")
    Observable<UploadTokenResp> apiGetUploadToken(@Query("fileName") String fileName);

    // ---- cloud drive

    @GET("api/yunPan/list")
    Observable<YunPanListResp> apiYunPanList(@Query("page") int page, @Query("size") int size);

    /**
     * Paged like apiYunPanList and parsed into the same YunPanListResp, so one parsing path serves
     * both lists.
     */
    @GET("api/yunPan/collectionList")
    Observable<YunPanListResp> apiYunPanCollectionList(@Query("page") int page, @Query("size") int size);

    /** Adds an uploaded file to the drive. */
    @FormUrlEncoded
    @POST("api/yunPan/add")
    Observable<BaseResponse> apiYunPanAddFile(@Field("fileName") String fileName, @Field("url") String url,
                                              @Field("size") long size);

    /** Keeps a file sent in a chat in the drive's collection. */
    @FormUrlEncoded
    @POST("api/yunPan/collect")
    Observable<BaseResponse> apiYunPanCollect(@Field("fileName") String fileName, @Field("url") String url);

    // ---- micro-lessons, micro-talk teachers, comments, search

    /** The user's recorded micro-lessons (whiteboard videos), paged. */
    @GET("api/microcourse/list")
    Observable<WeKeListResp> apiMicrocourseList(@Query("page") int page, @Query("size") int size);

    /**
     * Renames the micro-lesson with this id; a null name is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/microcourse/update")
    Observable<BaseResponse> apiMicrocourseUpdate(@Field("id") long id, @Field("name") String name);

    /** Publishes an uploaded micro-lesson video. */
    @FormUrlEncoded
    @POST("api/microcourse/add")
    Observable<BaseResponse> apiMicrocourseAdd(@Field("name") String name, @Field("videoUrl") String videoUrl,
                                               @Field("price") String price, @Field("subjectId") long subjectId,
                                               @Field("labels") String labels, @Field("password") String password);

    /** Creates a micro-lesson made of sections. */
    @FormUrlEncoded
    @POST("api/micro/add")
    Observable<BaseResponse> apiMicroAdd(@Field("title") String title, @Field("brief") String brief,
                                         @Field("coverUrl") String coverUrl, @Field("price") double price,
                                         @Field("subjectId") int subjectId, @Field("labelBOStr") String labelBOStr,
                                         @Field("password") String password);

    /**
     * microId is a long, as MicroMo.id is.
     */
    @GET("api/micro/sections")
    Observable<SectionListResp> apiMicroListSections(@Query("microId") long microId);

    /**
     * Paged; no owner id is sent, so the token header is the only user context.
     */
    @GET("api/note/list")
    Observable<NoteListResp> apiNoteList(@Query("page") int page, @Query("size") int size);

    /**
     * Unlike apiMicroListByTeacher, it takes no teacher id and leaves the token header to name the
     * user.
     */
    @GET("api/micro/listMySelf")
    Observable<MicroListResp> apiMicroListMySelf(@Query("page") int page, @Query("size") int size);

    /**
     * Gives the same paged answer type as apiMicroListMySelf, for the teacher whose id is given.
     */
    @GET("api/micro/listByTeacher")
    Observable<MicroListResp> apiMicroListByTeacher(@Query("teacherId") long teacherId, @Query("page") int page,
                                                    @Query("size") int size);

    /**
     * Both id and microType are sent; MicroMo holds them as long and int, matching these
     * parameters.
     */
    @FormUrlEncoded
    @POST("api/micro/delete")
    Observable<BaseResponse> apiMicroDelete(@Field("id") long id, @Field("microType") int microType);

    /**
     * thumbUp goes as the text true or false, while MicroMo keeps thumbUpStatus as an int.
     */
    @FormUrlEncoded
    @POST("api/micro/thumbUp")
    Observable<BaseResponse> apiMicroThumbUp(@Field("id") long id, @Field("microType") int microType,
                                             @Field("thumbUp") boolean thumbUp);

    /**
     * collect is sent as true or false, while MicroMo.collectStatus is an int.
     */
    @FormUrlEncoded
    @POST("api/micro/collect")
    Observable<BaseResponse> apiMicroCollect(@Field("id") long id, @Field("microType") int microType,
                                             @Field("collect") boolean collect);

    /**
     * isTop is a boolean here but an int in MicroMo.
     */
    @FormUrlEncoded
    @POST("api/micro/top")
    Observable<BaseResponse> apiMicroUpdateTop(@Field("id") long id, @Field("microType") int microType,
                                               @Field("isTop") boolean isTop);

    /**
     * isFree is sent as true or false; MicroMo.isFree is an int.
     */
    @FormUrlEncoded
    @POST("api/micro/free")
    Observable<BaseResponse> apiMicroUpdateFree(@Field("id") long id, @Field("microType") int microType,
                                                @Field("isFree") boolean isFree);

    /**
     * Unlike apiMicroDelete, this path takes only the id, with no microType.
     */
    @FormUrlEncoded
    @POST("api/microcourse/delete")
    Observable<BaseResponse> apiMicrocourseDelete(@Field("id") long id);

    /**
     * Paged with page and size, like the other lists.
     */
    @GET("api/microTalkTeacher/queryList")
    Observable<WeiTalkerListResp> apiMicroTalkTeacherQueryList(@Query("page") int page, @Query("size") int size);

    /**
     * teacherId is a long, matching TeacherMo.teacherId.
     */
    @FormUrlEncoded
    @POST("api/microTalkTeacher/subscribe")
    Observable<BaseResponse> apiMicroTalkTeacherSubscribe(@Field("teacherId") long teacherId);

    /**
     * userId is a long query parameter; the answer parses into SetMealDetailResp.
     */
    @GET("api/microTalkTeacher/discountSetting")
    Observable<SetMealDetailResp> apiGetDiscountSetting(@Query("userId") long userId);

    /**
     * Paged; no teacher id is passed, so the token header is the only user context.
     */
    @GET("api/comment/list")
    Observable<GetCommentsResp> apiGetTeacherComments(@Query("page") int page, @Query("size") int size);

    /**
     * commentId is sent under the field name id, and the text under teacherReplyContent.
     */
    @FormUrlEncoded
    @POST("api/comment/reply")
    Observable<ReplyCommentResp> apiReplyComment(@Field("id") long commentId, @Field("teacherReplyContent") String content);

    /**
     * Takes the comment's id, sent as id, the same value apiReplyComment gets, not a separate
     * reply id.
     */
    @FormUrlEncoded
    @POST("api/comment/deleteReply")
    Observable<ReplyCommentResp> apiDeleteReply(@Field("id") long commentId);

    /**
     * Takes nothing; the answer parses into HotLabelResp.
     */
    @GET("api/search/hotLabel")
    Observable<HotLabelResp> apiSearchHotLabel();

    /**
     * Retrofit URL-encodes keyword and leaves it out when it is null.
     */
    @GET("api/search/all")
    Observable<SearchAllResp> apiSearchAll(@Query("keyword") String keyword);

    // ---- address book and IM groups

    @GET("api/addressBook/friendDetail")
    Observable<FriendDetailResp> apiAddressBookQueryFriendDetail(@Query("id") long friendId);

    /**
     * mobile is sent as a form field; a null value leaves it out of the body.
     */
    @FormUrlEncoded
    @POST("api/addressBook/applyByMobile")
    Observable<BaseResponse> apiAddressBookApplyFriendByMobile(@Field("mobile") String mobile);

    /**
     * Not paged: the request has no page or size.
     */
    @GET("api/addressBook/listMyFriends")
    Observable<ContactListResp> apiAddressBookListMyFriends();

    /**
     * Sends the request by user id instead of by mobile.
     */
    @FormUrlEncoded
    @POST("api/addressBook/applyById")
    Observable<BaseResponse> apiAddressBookApplyFriendById(@Field("friendId") long friendId);

    /**
     * friendId is sent as the query parameter id.
     */
    @GET("api/addressBook/friendPermission")
    Observable<FriendImPermissionResp> apiAddressBookFriendPermission(@Query("id") long friendId);

    /**
     * Several friend ids travel in one string field named id; the caller builds that string.
     */
    @FormUrlEncoded
    @POST("api/addressBook/deleteFriends")
    Observable<BaseResponse> apiAddressBookDeleteFriends(@Field("id") String friendIds);

    /**
     * The three fields match ContactMo's applyRecordId, id and applyStatus in type; status goes as
     * applyStatus.
     */
    @FormUrlEncoded
    @POST("api/addressBook/updateApplyStatus")
    Observable<BaseResponse> apiAddressBookUpdateApplyStatus(@Field("id") long applyRecordId, @Field("userId") long userId,
                                                             @Field("applyStatus") int status);

    /**
     * isRefresh goes as the text true or false alongside the group id.
     */
    @GET("api/imGroup/listGroupMembers")
    Observable<GroupMemberResp> apiImGroupListGroupMembers(@Query("groupId") long groupId, @Query("isRefresh") boolean isRefresh);

    /**
     * Member ids travel together in one string field named id, as in apiImGroupAddMembers.
     */
    @FormUrlEncoded
    @POST("api/imGroup/removeMembers")
    Observable<BaseResponse> apiImGroupMasterRemoveMembers(@Field("groupId") long groupId, @Field("id") String friendsIds);

    /**
     * Same field layout as apiImGroupMasterRemoveMembers: the group id plus one string of member
     * ids.
     */
    @FormUrlEncoded
    @POST("api/imGroup/addMembers")
    Observable<BaseResponse> apiImGroupAddMembers(@Field("groupId") long groupId, @Field("id") String friendsIds);

    /**
     * Members travel as a single string in memberUids; the answer parses into GroupAddResp.
     */
    @FormUrlEncoded
    @POST("api/imGroup/add")
    Observable<GroupAddResp> apiImGroupAdd(@Field("title") String groupName, @Field("avatarUrl") String groupAvatarUrl,
                                           @Field("notice") String notice, @Field("memberUids") String memberUids);

    /**
     * groupId is sent as the query parameter id.
     */
    @GET("api/imGroup/groupInfo")
    Observable<GroupInfoResp> apiImGroupQueryGroupInfo(@Query("id") long groupId);

    /**
     * No parameters and no paging.
     */
    @GET("api/imGroup/listMyGroups")
    Observable<CourseGroupListResp> apiImGroupListMyGroups();

    /**
     * The parameter is keywords, plural, unlike keyword in apiSearchAll.
     */
    @GET("api/imGroup/mainSearch")
    Observable<MainSearchResp> apiImGroupMainSearch(@Query("keywords") String keywords);

    /**
     * Paged with page and size.
     */
    @GET("api/imGroup/listMasterMessages")
    Observable<GroupNoticeResp> apiImGroupListMasterMessages(@Query("page") int page, @Query("size") int size);

    /**
     * messageId goes as id, together with the new applyStatus.
     */
    @FormUrlEncoded
    @POST("api/imGroup/updateApplyStatus")
    Observable<BaseResponse> apiImGroupUpdateApplyStatus(@Field("id") long messageId, @Field("applyStatus") int applyStatus);

    /**
     * Deletes one message, given as id.
     */
    @FormUrlEncoded
    @POST("api/imGroup/deleteMessage")
    Observable<BaseResponse> apiImGroupDeleteMessageById(@Field("id") long messageId);

    /**
     * A POST with no parameters; only the token header tells whose messages are cleared.
     */
    @POST("api/imGroup/clearMessages")
    Observable<BaseResponse> apiImGroupClearGroupMessages();

    /**
     * Answers with FriendDetailResp, the same type as apiAddressBookQueryFriendDetail; the uid
     * goes as id.
     */
    @GET("api/imGroup/applyDetail")
    Observable<FriendDetailResp> apiImGroupQueryApplyDetail(@Query("id") long friendUid);
}
