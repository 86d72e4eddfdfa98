/*
 * Handles requests to join the teacher's groups through GroupNotifyPresenter. The first page of 50
 * requests loads on create. A row's dialog agrees to, rejects or deletes a request, and the
 * title-bar text clears them all. Every such change is tagged TYPE_CHANGE and reloads that first
 * page when it succeeds.
 */
package com.norletia.imkit.ui.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.agency.baseapi.mo.im.ContactMo;
import com.abc.agency.baseapi.resp.im.GroupNoticeResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.norletia.imkit.ann.ApplyStatus;
import com.norletia.imkit.presenter.GroupNotifyPresenter;
import com.norletia.imkit.ui.ImRowAdapter;

/**
 * Requests to join the teacher's groups: a row can be agreed, rejected or deleted, and the title
 * bar clears them all.
 */
public class GroupNotifyActivity extends ActionBarActivity<GroupNotifyPresenter> {
    /**
     * Tags passed with each request and returned in objs[0] of onSuccess.
     */
    private static final int TYPE_LIST = 1;
    private static final int TYPE_CHANGE = 2;
    private static final int PAGE_SIZE = 50;
    private ImRowAdapter<ContactMo> mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupNotifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_list);
        setTitle(R.string.im_group_notice);
        showBackIcon();
        setRightText(getString(R.string.im_clear), v -> mPresenter.clearGroupApply(TYPE_CHANGE), R.color.b1);
        RecyclerView recyclerView = getView(R.id.recycler_view);
        // The status text is picked from a string array by applyStatus, clamped between 0 and
        // STATE_EXPIRE. A negative status therefore reads entry 0, and one above STATE_EXPIRE
        // reads the STATE_EXPIRE entry.
        mAdapter = new ImRowAdapter<>((c, row) -> row.set(c.avatarUrl, c.nickName,
                getResources().getStringArray(R.array.im_apply_status)[Math.max(0, Math.min(c.applyStatus, ApplyStatus.STATE_EXPIRE))], 0),
                (c, position) -> new AlertDialog.Builder(this)
                        .setItems(R.array.im_notice_actions, (d, which) -> {
                            // Dialog item 2 deletes the request, item 0 agrees to it and any other
                            // item rejects it.
                            if (which == 2) {
                                mPresenter.deleteGroupApplyById(TYPE_CHANGE, c.id);
                            } else {
                                mPresenter.updateApplyStatus(TYPE_CHANGE, c.id, which == 0 ? ApplyStatus.STATE_AGREE : ApplyStatus.STATE_REJECT);
                            }
                        }).show());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPresenter.listMasterMessages(TYPE_LIST, 1, PAGE_SIZE);
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // Any reply not tagged TYPE_LIST comes from a change and is answered by reloading page 1.
        if ((int) objs[0] == TYPE_LIST) {
            mAdapter.setData(((GroupNoticeResp) objs[1]).data.content);
            getView(R.id.tv_empty).setVisibility(View.GONE);
        } else {
            mPresenter.listMasterMessages(TYPE_LIST, 1, PAGE_SIZE);
        }
    }

    @Override
    public void showEmpty(Object... objs) {
        // Clearing the rows stops removed requests from staying on screen behind the empty view.
        mAdapter.setData(null);
        getView(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected GroupNotifyPresenter getPresenter() {
        return new GroupNotifyPresenter(this);
    }
}
