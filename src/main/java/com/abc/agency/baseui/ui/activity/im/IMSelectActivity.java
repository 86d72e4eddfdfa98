/*
 * Subclasses supply the list type, the title and the page loader. This base builds the list, loads
 * page 1 and asks for the next page when the user scrolls to the bottom. The presenter replies
 * through onSuccess or showEmpty, and a tapped item is serialized with Gson and returned with
 * RESULT_OK and kind().
 */
package com.abc.agency.baseui.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.adapter.IMChatMenuSelectAdapter;
import com.google.gson.Gson;
import com.norletia.imkit.presenter.ChatDetailPresenter;
import com.norletia.imkit.ui.ChatActivity;

import java.util.List;

/**
 * The select screens of the chat's "+" menu: a list through IMChatMenuSelectAdapter, paged as it
 * is scrolled; the chosen item goes back to the chat as JSON (ChatActivity.SELECT_JSON).
 */
public abstract class IMSelectActivity extends ActionBarActivity<ChatDetailPresenter> {
    protected IMChatMenuSelectAdapter mAdapter;
    /**
     * The last page the presenter reported, not the last page requested.
     */
    private int mPage = 1;
    /**
     * Cleared before each next-page request so repeated scroll events cannot send it twice;
     * onSuccess sets it again.
     */
    private boolean mHasMore = true;

    /** The adapter type (IMChatMenuSelectAdapter.CHAT_*). */
    protected abstract int listType();

    protected abstract int titleRes();

    /** Loads a page of the list through the presenter. */
    protected abstract void load(int page);

    /** The kind the chat is told (ChatActivity.KIND_*). */
    protected int kind() {
        return ChatActivity.KIND_MICRO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_list);
        setTitle(titleRes());
        showBackIcon();
        RecyclerView recyclerView = getView(R.id.recycler_view);
        mAdapter = new IMChatMenuSelectAdapter(this, listType());
        mAdapter.setOnItemClickListener(objects -> {
            Intent data = new Intent();
            // Only the first clicked object is sent; the chat reads it back under SELECT_JSON and
            // SELECT_KIND.
            data.putExtra(ChatActivity.SELECT_JSON, new Gson().toJson(objects[0]));
            data.putExtra(ChatActivity.SELECT_KIND, kind());
            setResult(RESULT_OK, data);
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once
                // the list cannot move further down.
                if (dy > 0 && mHasMore && !view.canScrollVertically(1)) {
                    mHasMore = false;
                    load(mPage + 1);
                }
            }
        });
        load(1);
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // objs[1] holds the page's items and objs[2] its page number.
        List list = (List) objs[1];
        mPage = (int) objs[2];
        if (mPage == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(list);
        // A short page (fewer than PAGE_SIZE items) ends paging.
        mHasMore = list.size() >= ChatDetailPresenter.PAGE_SIZE;
        getView(R.id.tv_empty).setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(Object... objs) {
        // Only an empty first page shows the empty label; an empty later page leaves the rows
        // already shown.
        if ((int) objs[1] == 1) {
            getView(R.id.tv_empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ChatDetailPresenter getPresenter() {
        return new ChatDetailPresenter(this);
    }
}
