/*
 * Lists the user's friends and pending requests through ContactPresenter. The list reloads in
 * onResume, so changes made on the card or request screens appear on return. onSuccess tells a
 * list reply, recognized by its class, from an add-by-mobile reply, recognized by the TYPE_ADD
 * code. A request handled on ApplyAgreeActivity returns through onActivityResult and updates that
 * one row in place.
 */
package com.norletia.imkit.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.abc.agency.baseapi.mo.im.ContactMo;
import com.abc.agency.baseapi.resp.im.ContactListResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.imkit.ann.ApplyStatus;
import com.norletia.imkit.presenter.ContactPresenter;
import com.norletia.imkit.ui.ApplyAgreeActivity;
import com.norletia.imkit.ui.ImRowAdapter;

/**
 * The friends and friend requests; a pending request opens the request screen, a friend the
 * user's card. A mobile number typed above asks that user to be a friend.
 */
public class ContactListActivity extends ActionBarActivity<ContactPresenter> {
    /**
     * TYPE_ADD tags presenter replies and REQ_APPLY is an activity request code, so their shared
     * value of 1 does not clash.
     */
    private static final int TYPE_ADD = 1;
    private static final int REQ_APPLY = 1;
    private ImRowAdapter<ContactMo> mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_list);
        setTitle(R.string.im_contacts);
        showBackIcon();
        EditText etMobile = new EditText(this);
        etMobile.setSingleLine();
        etMobile.setHint(R.string.im_add_by_mobile);
        etMobile.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Handles the keyboard's done action. Input that is blank after trimming sends nothing,
        // and returning true consumes the action either way.
        etMobile.setOnEditorActionListener((v, actionId, event) -> {
            String mobile = v.getText().toString().trim();
            if (!TextUtils.isEmpty(mobile)) {
                mPresenter.addFriendByMobile(TYPE_ADD, mobile);
            }
            return true;
        });
        ((LinearLayout) getView(R.id.ll_header)).addView(etMobile);
        RecyclerView recyclerView = getView(R.id.recycler_view);
        // A pending request shows the wants-friend text in place of the signature. Tapping it
        // opens the request screen with the row position, so the result can find the row again.
        mAdapter = new ImRowAdapter<>((c, row) -> row.set(c.avatarUrl, c.nickName,
                c.applyStatus == ApplyStatus.STATE_APPLY ? getString(R.string.im_wants_friend) : c.sign, 0), (c, position) -> {
            if (c.applyStatus == ApplyStatus.STATE_APPLY) {
                ApplyAgreeActivity.startApplyAgreeActivity(this, REQ_APPLY, position, c);
            } else {
                ContactInfoActivity.startContactInfoActivity(this, -1, -1L, c.id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.listMyFriends();
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        if (objs[0] instanceof ContactListResp) {
            mAdapter.setData(((ContactListResp) objs[0]).data);
            getView(R.id.tv_empty).setVisibility(View.GONE);
        } else if ((int) objs[0] == TYPE_ADD) {
            ToastUtils.showShort(R.string.im_friend_request_sent);
        }
    }

    @Override
    public void showEmpty(Object... objs) {
        // The null list clears the rows before the empty view shows.
        mAdapter.setData(null);
        getView(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_APPLY && resultCode == RESULT_OK) {
            // The returned position is checked against the current row count, because the list may
            // have reloaded meanwhile; for example, position 4 with 3 rows is ignored. The new
            // status is written into the row object, and only that row is redrawn.
            int position = data.getIntExtra(ApplyAgreeActivity.CONTACT_POS, -1);
            if (position >= 0 && position < mAdapter.getItemCount()) {
                mAdapter.getData().get(position).applyStatus = data.getIntExtra(ApplyAgreeActivity.RESULT_APPLY, 0);
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected ContactPresenter getPresenter() {
        return new ContactPresenter(this);
    }
}
