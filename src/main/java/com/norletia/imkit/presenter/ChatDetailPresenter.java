/*
 * Drives the chat screen. Message pages, sends and local event lines go through the IM client.
 * Group info, friend details, collecting and the select-screen lists go through the REST services
 * on an io-to-main scheduler. Every result reaches the one view as onSuccess, onError or
 * showEmpty, tagged with a result code so the view can route it. Every REST request uses the inner
 * Call callback, which hides loading and toasts a ResultException's message when it finishes. The
 * conversation must be set before any call that uses it.
 */
package com.norletia.imkit.presenter;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseui.domain.api.TeacherApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.SectionListResp;
import com.abc.agency.baseapi.resp.NoteListResp;
import com.abc.agency.baseapi.resp.YunPanListResp;
import com.abc.agency.baseapi.resp.im.FriendDetailResp;
import com.abc.agency.baseapi.resp.im.GroupInfoResp;
import com.abc.agency.baseapi.resp.im.GroupMemberResp;
import com.abc.agency.baseapi.resp.weiTalk.MicroListResp;
import com.abc.agency.baseapi.resp.weiTalk.SetMealDetailResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.resp.CurrentUserApplyResp;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.plug.ABCEventMessage;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;
import com.norletia.imkit.plug.message.ABCSmallWeiKeMessage;
import com.norletia.imkit.plug.message.ABCWhiteBoardMessage;

import java.util.List;

import io.reactivex.Observable;

/**
 * The chat screen's presenter (messages through the IM client, group info, collecting) and the
 * lists of the "+" menu's select screens. Results reach the view as onSuccess(type, ...).
 */
public class ChatDetailPresenter extends BasePresenter implements IChatPresenter {
    /**
     * The first argument of the view's onSuccess, onError and showEmpty calls, so one view
     * callback can route each result. listGroupMembers echoes a code chosen by its caller instead.
     */
    public static final int MESSAGES = 1;
    public static final int SEND = 2;
    public static final int GROUP_INFO = 3;
    public static final int COLLECT = 4;
    public static final int LOCAL_MESSAGE = 5;
    public static final int FRIEND_DETAIL = 6;
    public static final int SELECT_LIST = 7;
    /**
     * Page size for the message history and for the paged select lists. Sections are fetched
     * whole.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Must be set through setConversation before getMessages, sendMessage, addLocalMessage or
     * getHireTeacherSetting, each of which dereferences it.
     */
    private ABCConversation mConversation;
    private boolean mIsMicroTalkTeacher;
    private boolean mIsSubscribe;

    public ChatDetailPresenter(Context context) {
        super(context);
    }

    public void setConversation(ABCConversation conversation) {
        mConversation = conversation;
    }

    /**
     * Looks the service up on every request rather than keeping it.
     */
    private ApiService api() {
        return BaseApiApp.apiService(ApiService.class);
    }

    private abstract class Call<T> extends BaseCallBack<T> {
        Call() {
            // mView is read when each request's callback is created, and is handed to
            // BaseCallBack.
            super(mView);
        }

        @Override
        protected void onFinish(Object... var) {
            // Runs for every request, including those that never called showLoading.
            hideLoading();
            // Only a ResultException as the first argument is toasted; other outcomes finish
            // silently.
            if (var.length > 0 && var[0] instanceof ResultException) {
                ToastUtils.showShort(((ResultException) var[0]).msg);
            }
        }
    }

    /**
     * A page of the conversation, newest first; targetId is the oldest message shown (-1: the
     * newest page).
     */
    @Override
    public void getMessages(long targetId, final int pageNo) {
        ABCIMClient.getInstance().getMsgForUser(new String[0], mConversation.getConversationType(),
                mConversation.getConversationId(), PAGE_SIZE, targetId, new ABCResultCallback<List<ABCMessage>>() {
                    @Override
                    public void onSuccess(List<ABCMessage> messages) {
                        // pageNo is passed through unchanged, so the view can tell the newest page
                        // from older ones.
                        mView.onSuccess(MESSAGES, messages, pageNo);
                    }

                    @Override
                    public void onError(ABCErrorCode errorCode) {
                        // The IM error code goes straight to the view; there is no toast on this
                        // path.
                        mView.onError(MESSAGES, errorCode);
                    }
                });
    }

    /** The view gets the message at once (sending) and again once it is sent. */
    @Override
    public void sendMessage(ABCMessageContent content) {
        ABCMessage message = ABCIMClient.getInstance().sendMessage(mConversation.getConversationType(),
                mConversation.getConversationId(), content, new ABCResultCallback<ABCMessage>() {
                    @Override
                    public void onSuccess(ABCMessage sent) {
                        mView.onSuccess(SEND, sent);
                    }

                    @Override
                    public void onError(ABCErrorCode errorCode) {
                        mView.onError(SEND, errorCode);
                    }
                });
        // Both deliveries use the SEND code, so the view tells them apart by the message's send
        // status (see ABCUIMessage.getMessageStatus).
        mView.onSuccess(SEND, message);
    }

    @Override
    public void getGroupInfo(long cid, boolean update) {
        api().apiImGroupQueryGroupInfo(cid).compose(RxSchedulers.<GroupInfoResp>io_main())
                .subscribe(new Call<GroupInfoResp>() {
                    @Override
                    protected void onSuccess(GroupInfoResp resp) {
                        // With null data the view gets nothing; the request just ends.
                        if (resp.data != null) {
                            mView.onSuccess(GROUP_INFO, resp.data);
                        }
                    }
                });
    }

    private void collect(Observable<BaseResponse> call) {
        // Loading is shown here and hidden by Call's onFinish.
        showLoading();
        call.compose(RxSchedulers.<BaseResponse>io_main()).subscribe(new Call<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                ToastUtils.showShort(R.string.collect_success);
                // The toast appears before the view hears of it.
                mView.onSuccess(COLLECT, resp);
            }
        });
    }

    @Override
    public void collectBoard(ABCMessage message) {
        // The content must be an ABCWhiteBoardMessage, or the cast throws ClassCastException.
        ABCWhiteBoardMessage board = (ABCWhiteBoardMessage) message.getMessageContent();
        // The stored file name comes from a string resource formatted with the message id; the URL
        // is the recording's video URL.
        collect(api().apiYunPanCollect(mContext.getString(R.string.white_board_file_name, message.getMessageId()), board.getUrl()));
    }

    @Override
    public void collectCourse(ABCCourseWareMessage message) {
        collect(api().apiYunPanCollect(message.fileName, message.url));
    }

    @Override
    public void collectWeike(ABCMessageContent content) {
        if (content instanceof ABCBigWeiKeMessage) {
            // Big lessons send 1 and small lessons send 2. Any other content sends no request and
            // shows no loading.
            collect(api().apiMicroCollect(((ABCBigWeiKeMessage) content).id, 1, true));
        } else if (content instanceof ABCSmallWeiKeMessage) {
            collect(api().apiMicroCollect(((ABCSmallWeiKeMessage) content).id, 2, true));
        }
    }

    /** An event line shown in this chat only. */
    @Override
    public void addLocalMessage(ABCEventMessage msg) {
        // Built locally with a null third argument and never sent through the IM client, so only
        // this view shows it.
        mView.onSuccess(LOCAL_MESSAGE, new ABCMessage(mConversation.getConversationType(), mConversation.getConversationId(), null, msg));
    }

    @Override
    public boolean getIsMicroTalkTeacher() {
        // false until getMicroTalkTeacherPriceDetail has finished successfully, so reading it
        // early gives false.
        return mIsMicroTalkTeacher;
    }

    @Override
    public boolean getIsSubscribe() {
        // false until getHireTeacherSetting has finished successfully.
        return mIsSubscribe;
    }

    /** Whether the signed-in teacher is an approved micro-talk teacher. */
    @Override
    public void getMicroTalkTeacherPriceDetail() {
        BaseApiApp.apiService(TeacherApiService.class).apiMicroTalkTeacherGetCurrentUserApply()
                .compose(RxSchedulers.<CurrentUserApplyResp>io_main())
                .subscribe(new Call<CurrentUserApplyResp>() {
                    @Override
                    protected void onSuccess(CurrentUserApplyResp resp) {
                        // Any non-null data counts as approved. A failed request leaves the
                        // previous value.
                        mIsMicroTalkTeacher = resp.data != null;
                    }
                });
    }

    @Override
    public void queryFriendDetail(long userId) {
        api().apiAddressBookQueryFriendDetail(userId).compose(RxSchedulers.<FriendDetailResp>io_main())
                .subscribe(new Call<FriendDetailResp>() {
                    @Override
                    protected void onSuccess(FriendDetailResp resp) {
                        mView.onSuccess(FRIEND_DETAIL, resp);
                    }
                });
    }

    /** Whether the other user of this private chat offers a hire setting. */
    @Override
    public void getHireTeacherSetting() {
        // The conversation id must be numeric, or Long.parseLong throws NumberFormatException
        // before any request is made.
        api().apiGetDiscountSetting(Long.parseLong(mConversation.getConversationId()))
                .compose(RxSchedulers.<SetMealDetailResp>io_main())
                .subscribe(new Call<SetMealDetailResp>() {
                    @Override
                    protected void onSuccess(SetMealDetailResp resp) {
                        mIsSubscribe = resp.data != null;
                    }
                });
    }

    /**
     * type is chosen by the caller and sent back as the result code. A response with null data is
     * dropped without telling the view.
     */
    public void listGroupMembers(final int type, long groupId, boolean isRefresh) {
        api().apiImGroupListGroupMembers(groupId, isRefresh).compose(RxSchedulers.<GroupMemberResp>io_main())
                .subscribe(new Call<GroupMemberResp>() {
                    @Override
                    protected void onSuccess(GroupMemberResp resp) {
                        if (resp.data != null) {
                            mView.onSuccess(type, resp);
                        }
                    }
                });
    }

    /** Cloud files for the courseware select screen. */
    public void listCourseWare(final int page) {
        api().apiYunPanList(page, PAGE_SIZE).compose(RxSchedulers.<YunPanListResp>io_main())
                .subscribe(new Call<YunPanListResp>() {
                    @Override
                    protected void onSuccess(YunPanListResp resp) {
                        // A missing page body becomes null, which showList reports as empty for
                        // this page.
                        showList(resp.data == null ? null : resp.data.content, page);
                    }
                });
    }

    /** Own micro-lessons for the micro-lesson select screen. */
    public void listMicro(final int page) {
        api().apiMicroListMySelf(page, PAGE_SIZE).compose(RxSchedulers.<MicroListResp>io_main())
                .subscribe(new Call<MicroListResp>() {
                    @Override
                    protected void onSuccess(MicroListResp resp) {
                        showList(resp.data == null ? null : resp.data.content, page);
                    }
                });
    }

    /** The sections of a small micro-lesson. */
    public void listSections(long microId) {
        api().apiMicroListSections(microId).compose(RxSchedulers.<SectionListResp>io_main())
                .subscribe(new Call<SectionListResp>() {
                    @Override
                    protected void onSuccess(SectionListResp resp) {
                        // Sections are not paged: the page is always 1, so the view treats each
                        // result as a first page.
                        showList(resp.data, 1);
                    }
                });
    }

    public void listNotes(final int page) {
        api().apiNoteList(page, PAGE_SIZE).compose(RxSchedulers.<NoteListResp>io_main())
                .subscribe(new Call<NoteListResp>() {
                    @Override
                    protected void onSuccess(NoteListResp resp) {
                        showList(resp.data == null ? null : resp.data.content, page);
                    }
                });
    }

    private void showList(List<?> list, int page) {
        // Null and empty lists both go to showEmpty with the page number. An empty page 3, for
        // example, lets the view stop at page 2's data.
        if (list != null && list.size() > 0) {
            mView.onSuccess(SELECT_LIST, list, page);
        } else {
            mView.showEmpty(SELECT_LIST, page);
        }
    }
}
