/*
 * Shows a paged list of recommended teachers in a refresh-and-load-more recycler view and opens a
 * teacher's home page when a row is tapped. Pages are requested through the presenter with
 * getWeiTalkerList(page, PAGE_SIZE). Results come back through showEmpty, onSuccess or onError,
 * each with the requested page number as the first argument. That number decides whether the list
 * is replaced or appended to, and which empty, footer or failure state is shown. currentPage
 * changes only on success, so load-more always asks for the page after the last one that loaded.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.TeacherMo;
import com.abc.agency.baseapi.resp.weiTalk.WeiTalkerListResp;
import com.abc.agency.baseui.presenter.weitalk.IRecommendWeiTalkView;
import com.abc.agency.baseui.presenter.weitalk.RecommendWeiTalkerPresenter;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.activity.user.HomePageActivity;
import com.abc.agency.baseui.ui.adapter.BaseAdapter;
import com.abc.agency.baseui.ui.adapter.viewholder.WeiTalkerRecommendViewHolder;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.norletia.famous.room.R;

/** 推荐微教 */
public class RecommendWeiTalkerActivity extends ActionBarActivity<RecommendWeiTalkerPresenter> implements IRecommendWeiTalkView {

    /**
     * No extras are passed, because the activity fetches its first page by itself in initView.
     */
    public static void startRecommendWeiTalkerActivity(Context context) {
        context.startActivity(new Intent(context, RecommendWeiTalkerActivity.class));
    }

    @Override
    protected RecommendWeiTalkerPresenter getPresenter() {
        // The presenter is built with this activity as its view, so its results arrive in the
        // callbacks below.
        return new RecommendWeiTalkerPresenter(this);
    }

    @BindView(R.id.recycler_view)
    RefreshLoadRecyclerView recyclerView;
    private MyAdapter myAdapter;

    /**
     * Page number of the last successful load. It starts at 1 and is overwritten only by
     * onSuccess.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.abc.agency.baseui.R.layout.activity_recomm_wei_talker);
        // Binding must happen before initView, which dereferences recyclerView; the loading
        // indicator shown next is hidden by whichever callback answers first.
        ButterKnife.bind(this);
        initView();
        initListener();
        showContentLoading();
    }

    void initListener(){

        recyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                // A refresh always restarts at page 1, and onSuccess then clears the adapter
                // before adding the new rows.
                mPresenter.getWeiTalkerList(1,PAGE_SIZE);
            }

            @Override
            public void onLoadListener() {
                // For example, after page 2 loads currentPage is 2, so this asks for page 3; if
                // page 3 fails, currentPage stays 2 and the next load asks for page 3 again.
                mPresenter.getWeiTalkerList(currentPage+1,PAGE_SIZE);
            }
        });
    }

    void initView() {
        setTitle(com.abc.agency.baseui.R.string.recommend_wei_talker);
        showBackIcon();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter, new LinearLayoutManager(this));
        // This is the initial request; its reply is handled like a refresh because it is page 1.
        mPresenter.getWeiTalkerList(1,PAGE_SIZE);
    }

    @Override
    public void showEmpty(Object... objects) {
        hideContentLoading();
        // Expects the requested page as the first argument; any other type leaves the list
        // untouched apart from hiding the loader.
        if (objects[0] instanceof Integer){
            int page = (int) objects[0];
            // An empty first page empties the list, while an empty later page only marks the end
            // of the data for load-more.
            if (page == 1){
                if (recyclerView!=null){
                    recyclerView.refreshComplete();
                    if (myAdapter!=null) {
                        myAdapter.clear();
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }else {
                recyclerView.noMore(true);
            }
        }
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        recyclerView.refreshComplete();
        hideContentLoading();
        // Expects (page, WeiTalkerListResp); with any other argument types, only the refresh and
        // loading indicators are cleared.
        if (objects[0] instanceof Integer){
            currentPage = (int)objects[0];
            if (objects[1] instanceof WeiTalkerListResp){
                WeiTalkerListResp weiTalkerListResp = (WeiTalkerListResp) objects[1];

                // Load-more is enabled again here in case an earlier empty page turned it off.
                recyclerView.noMore(false);
                if (myAdapter!=null) {
                    // Page 1 replaces the rows; any later page is appended after them.
                    if (currentPage==1) {
                        myAdapter.clear();
                    }
                    myAdapter.addAll(weiTalkerListResp.data.content);
                    recyclerView.hideFootView();
                }
            }
        }
    }

    @Override
    public void onError(Object... objects) {
        super.onError(objects);
        hideContentLoading();
        // A failed first page clears the list and shows a failure view with a retry action that
        // requests page 1 again.
        if (objects[0] instanceof Integer){
            int page = (int) objects[0];
            if (page == 1){
                if (recyclerView!=null && myAdapter!=null){
                    recyclerView.refreshComplete();
                    myAdapter.clear();
                    myAdapter.notifyDataSetChanged();

                    recyclerView.refreshComplete();
                    recyclerView.setEmptyShowing(true, getString(com.abc.agency.baseui.R.string.loading_fail), true, v -> {
                        mPresenter.getWeiTalkerList(1,PAGE_SIZE);
                    }, getString(com.abc.agency.baseui.R.string.player_again));
                    recyclerView.setEmptyImage(com.abc.agency.baseui.R.drawable.nowifi);

                }
            }else {
                // On a later page the second argument must be the Throwable, and it is passed to
                // the list's footer.
                recyclerView.setFail((Throwable) objects[1]);
            }
        }
    }

    /**
     * Row adapter over TeacherMo items; it registers itself as the click listener of every holder
     * it creates.
     */
    class MyAdapter extends BaseAdapter<TeacherMo, WeiTalkerRecommendViewHolder> implements WeiTalkerRecommendViewHolder.OnWeiTalkerRecommendViewHolderListener{

        @Override
        public WeiTalkerRecommendViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            View view = RecommendWeiTalkerActivity.this.getLayoutInflater().inflate(com.abc.agency.baseui.R.layout.item_wei_talk_recyclerview_recommend, parent, false);
            WeiTalkerRecommendViewHolder viewHolder = new WeiTalkerRecommendViewHolder(view, getContext());
            viewHolder.setOnWeiTalkerRecommendViewHolderListener(this);
            return viewHolder;
        }

        @Override
        public void bindCustomViewHolder(WeiTalkerRecommendViewHolder holder, TeacherMo data, int position) {
            holder.bindData(data);
        }

        @Override
        public void onItemClick(int position) {
            // The position indexes the adapter's own data list, so it must refer to a row that is
            // currently shown.
            HomePageActivity.startHomePageActivity(getContext(),getData().get(position).teacherId,false);

        }
    }

}
