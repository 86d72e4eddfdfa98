/*
 * Wraps address-book and group-management API calls for an IBaseUIView. Each method builds an
 * ApiService call, composes it with RxSchedulers.io_main() and subscribes a BaseCallBack that
 * hands the result to one of the view's onSuccess overloads. Many methods pass the caller's type
 * int back unchanged, so a single view can tell which request finished. Every onFinish hides
 * loading and, when its first argument is a ResultException, shows a toast: the server message in
 * most methods, but a fixed string in addFriendById. queryFriendDetail, queryImPermission and
 * listGroupMembers do not call showLoading first.
 */
package com.norletia.imkit.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.im.ContactListResp;
import com.abc.agency.baseapi.resp.im.FriendDetailResp;
import com.abc.agency.baseapi.resp.im.FriendImPermissionResp;
import com.abc.agency.baseapi.resp.im.GroupAddResp;
import com.abc.agency.baseapi.resp.im.GroupMemberResp;
import com.abc.agency.baseui.cache.CacheName;
import com.abc.agency.baseui.cache.CacheNameConstans;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.blankj.utilcode.util.ToastUtils;

public class ContactPresenter extends BasePresenter<IBaseUIView> {


    public ContactPresenter(Context context) {
        super(context);
    }

    /**
     * 查询好友详情
     */
    public void queryFriendDetail(final int type, long friendId) {
        // The type is echoed back together with the full detail response. No loading indicator is
        // started, although onFinish still calls hideLoading.
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookQueryFriendDetail(friendId)
                .compose(RxSchedulers.<FriendDetailResp>io_main())
                .subscribe(new BaseCallBack<FriendDetailResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull FriendDetailResp resp) {
                        mView.onSuccess(type, resp);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 根据手机号添加好友
     */
    public void addFriendByMobile(final int type, String mobile) {
        // Only the type reaches the view. The response body of the mobile-based friend request is
        // not passed on.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookApplyFriendByMobile(mobile)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse baseResponse) {
                        mView.onSuccess(type);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 查询自己的通讯录
     */
    public void listMyFriends() {
        // The contact list can arrive twice: once through onCacheData from the cache named
        // "contact_list", and once through onSuccess from the network. Both paths apply the same
        // null-or-empty check.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookListMyFriends()
                .compose(RxSchedulers.<ContactListResp>io_main())
                .subscribe(new BaseCallBack<ContactListResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull ContactListResp contactListResp) {
                        // A null or empty friend list calls showEmpty instead of onSuccess.
                        if (contactListResp.data != null && contactListResp.data.size() > 0) {
                            mView.onSuccess(contactListResp);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }

                    @Override
                    @CacheName(value = "contact_list")
                    public void onCacheData(ContactListResp contactListResp) {
                        // Cached data gets the same check as fresh data, so a cached empty list
                        // also shows the empty state.
                        if (contactListResp.data != null && contactListResp.data.size() > 0) {
                            mView.onSuccess(contactListResp);
                        } else {
                            mView.showEmpty();
                        }
                    }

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

    /**
     * 根据ID添加好友
     */
    public void addFriendById(final int type, long friendId) {
        // Unlike addFriendByMobile, any ResultException here shows the add_friend_error string
        // resource instead of the server's message.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookApplyFriendById(friendId)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse baseResponse) {
                        mView.onSuccess(type);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ToastUtils.showShort(com.abc.agency.baseui.R.string.add_friend_error);
                        }
                    }
                });
    }

    /**
     * 查询好友及对方发起聊天的权限
     */
    public void queryImPermission(final int type, long friendId) {
        // The view receives resp.data, the permission payload, instead of the whole response
        // object as queryFriendDetail does.
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookFriendPermission(friendId)
                .compose(RxSchedulers.<FriendImPermissionResp>io_main())
                .subscribe(new BaseCallBack<FriendImPermissionResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull FriendImPermissionResp resp) {
                        mView.onSuccess(type, resp.data);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 删除好友
     */
    public void deleteContact(final int type, String friendId) {
        // The friend id is taken as a String here, while the other friend calls use long ids. It
        // is forwarded to the delete API as given.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookDeleteFriends(friendId)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse baseResponse) {
                        mView.onSuccess(type);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 同意或拒绝添加好友请求
     */
    public void updateApplyStatus(final int type, long applyRecordId, long userId, final int status) {
        // The applyRecordId, userId and status values are sent together, and the view gets the
        // whole BaseResponse along with the type.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiAddressBookUpdateApplyStatus(applyRecordId, userId, status)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse baseResponse) {
                        mView.onSuccess(type, baseResponse);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 群成员列表
     */
    public void listGroupMembers(long groupId, boolean isRefresh) {
        // isRefresh is forwarded to the API unchanged. No type is passed to the view, and a
        // response with null data is dropped: neither onSuccess nor showEmpty is called.
        BaseApiApp.apiService(ApiService.class)
                .apiImGroupListGroupMembers(groupId, isRefresh)
                .compose(RxSchedulers.<GroupMemberResp>io_main())
                .subscribe(new BaseCallBack<GroupMemberResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull GroupMemberResp resp) {
                        if (resp.data != null) {
                            mView.onSuccess(resp);
                        }
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 群主踢群成员
     *
     * @param groupId    群id
     * @param friendsIds 好友id串
     */
    public void removeMembers(long groupId, String friendsIds) {
        // friendsIds is sent as a single string, exactly as the caller built it. The view receives
        // the BaseResponse without a type, the same as in addMembers.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiImGroupMasterRemoveMembers(groupId, friendsIds)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }


    /**
     * 群主加群成员
     *
     * @param groupId    群ID
     * @param friendsIds 好友Id 串
     */
    public void addMembers(long groupId, String friendsIds) {
        // Mirrors removeMembers but calls the add endpoint. The member id string passes through
        // unchanged.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiImGroupAddMembers(groupId, friendsIds)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new BaseCallBack<BaseResponse>(mView) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }

    /**
     * 创建群组
     */
    public void createGroup(String groupName, final String groupHeadUrl, String memberUids) {
        // groupHeadUrl is final so the callback can return it to the view alongside the
        // GroupAddResp. The other arguments go to the API only.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiImGroupAdd(groupName, groupHeadUrl, "", memberUids)
                .compose(RxSchedulers.<GroupAddResp>io_main())
                .subscribe(new BaseCallBack<GroupAddResp>(mView) {
                    @Override
                    protected void onSuccess(@NonNull GroupAddResp resp) {
                        mView.onSuccess(resp, groupHeadUrl);
                    }

                    @Override
                    protected void onFinish(Object... var) {
                        hideLoading();
                        if (var.length > 0 && var[0] instanceof ResultException) {
                            ResultException exception = (ResultException) var[0];
                            ToastUtils.showShort(exception.msg);
                        }
                    }
                });
    }
}
