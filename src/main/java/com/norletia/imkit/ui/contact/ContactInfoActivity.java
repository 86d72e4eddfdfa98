/*
 * Shows one user's profile and the actions that fit it. onCreate wires the buttons and asks the
 * presenter for the detail. Every presenter reply comes back through onSuccess with the request's
 * type code in objs[0]. That code decides whether to fill the card, confirm a sent request or
 * close with RESULT_OK after a deletion. Which buttons show depends on whether the loaded apply
 * status is STATE_AGREE.
 */
package com.norletia.imkit.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.im.ContactMo;
import com.abc.agency.baseapi.resp.im.FriendDetailResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ann.ApplyStatus;
import com.norletia.imkit.presenter.ContactPresenter;
import com.norletia.imkit.ui.ChatActivity;

/**
 * A user's card: picture, name and signature; a friend can be messaged or deleted, anyone else
 * asked to be a friend.
 */
public class ContactInfoActivity extends ActionBarActivity<ContactPresenter> {
    private static final String USER_ID = "user_id";
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_DELETE = 3;
    /**
     * The loaded detail. It is set only when the TYPE_DETAIL reply arrives, and the send button
     * reads it.
     */
    private ContactMo mContact;

    /** requestCode -1 starts it without a result; groupId is the group it was opened from (-1: none). */
    public static void startContactInfoActivity(Activity context, int requestCode, long groupId, long userId) {
        context.startActivityForResult(new Intent(context, ContactInfoActivity.class).putExtra(USER_ID, userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_contact_info);
        setTitle(R.string.im_contact_info);
        showBackIcon();
        long userId = getIntent().getLongExtra(USER_ID, -1);
        // Builds a private conversation from the loaded detail, with the user's id as text for its
        // id, so ChatActivity opens it directly.
        getView(R.id.btn_send_msg).setOnClickListener(v -> {
            ABCConversation conversation = new ABCConversation();
            conversation.setConversationType(ConversationType.PRIVATE);
            conversation.setConversationId(String.valueOf(mContact.id));
            conversation.setConversationTitle(mContact.nickName);
            conversation.setPortraitUrl(mContact.avatarUrl);
            ChatActivity.startChatActivity(this, conversation);
        });
        getView(R.id.btn_add_friend).setOnClickListener(v -> mPresenter.addFriendById(TYPE_ADD, userId));
        // Deletion is keyed by the id from the intent, converted to a string.
        getView(R.id.btn_delete_friend).setOnClickListener(v -> mPresenter.deleteContact(TYPE_DELETE, String.valueOf(userId)));
        mPresenter.queryFriendDetail(TYPE_DETAIL, userId);
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // objs[0] is the type code passed with the request; for the detail request, objs[1] holds
        // the response.
        int type = (int) objs[0];
        if (type == TYPE_DETAIL) {
            mContact = ((FriendDetailResp) objs[1]).data;
            ImageLoaderUtil.loadImage((CircleImageView) getView(R.id.cir_portrait), mContact.avatarUrl, R.drawable.ic_student_default_avatar);
            ((TextView) getView(R.id.tv_name)).setText(mContact.nickName);
            ((TextView) getView(R.id.tv_des)).setText(mContact.sign);
            // Only an agreed friendship counts as a friend: then send and delete show and add
            // hides. Any other status shows only add.
            boolean friend = mContact.applyStatus == ApplyStatus.STATE_AGREE;
            getView(R.id.btn_send_msg).setVisibility(friend ? View.VISIBLE : View.GONE);
            getView(R.id.btn_delete_friend).setVisibility(friend ? View.VISIBLE : View.GONE);
            getView(R.id.btn_add_friend).setVisibility(friend ? View.GONE : View.VISIBLE);
        } else if (type == TYPE_ADD) {
            ToastUtils.showShort(R.string.im_friend_request_sent);
        } else if (type == TYPE_DELETE) {
            // RESULT_OK tells a caller that started this screen for a result that the contact was
            // removed.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected ContactPresenter getPresenter() {
        return new ContactPresenter(this);
    }
}
