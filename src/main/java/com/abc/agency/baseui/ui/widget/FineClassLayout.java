/*
 * Shows class items in a single-column list inside a pull-to-refresh, load-more recycler wrapper,
 * inflated from a layout in every constructor. Refresh and load-more gestures are forwarded to a
 * registered OnRefreshListener. The host loads data and hands it back through setData with a page
 * number, or calls showEmptyView, showErrorView or setFail. notifyItemDataChanged replaces single
 * items in place by id.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.FindClassAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;

import java.util.List;

public class FineClassLayout extends LinearLayout {
    RefreshLoadRecyclerView recyclerview;
    private FindClassAdapter mAdapter;


    public FineClassLayout(Context context) {
        this(context,null);
    }

    public FineClassLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FineClassLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_fine_class, this);
        recyclerview = findViewById(R.id.recyclerview);
        // A grid with one column, so items stack as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        mAdapter = new FindClassAdapter(getContext());
        recyclerview.getRecyclerView().addItemDecoration(new SimplePaddingDecoration(getContext(),0, SizeUtils.dp2px(10)));
        recyclerview.setAdapter(mAdapter,gridLayoutManager);
        initListener();
    }

    private void initListener() {
        recyclerview.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                // With no listener set, pull and load-more gestures are ignored.
                if (listener != null){
                    listener.pullToRefresh();
                }
            }

            @Override
            public void onLoadListener() {
                if (listener != null){
                    listener.loadMoreRefresh();
                }
            }
        });


    }

    /**
     * Page 1 replaces the items and any other page appends them; for example, page 2 after a first
     * page of 10 items leaves 20. noMore(true) is set on every call, whatever the size of the
     * list.
     */
    public void setData(List list, int page){

        recyclerview.refreshComplete();
        recyclerview.noMore(true);
        if (mAdapter != null) {
            if (page == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
            recyclerview.hideFootView();
        }

    }

    /**
     * Replaces every entry whose id matches classMo and refreshes only those rows; with no match
     * the list stays unchanged.
     */
    public void notifyItemDataChanged(ClassMo classMo) {
        if (mAdapter != null){
            List<ClassMo> mDataList = mAdapter.getData();
            for (int i = 0; i < mDataList.size(); i++) {

                if (mDataList.get(i).id == classMo.id){
                    mDataList.set(i,classMo);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }

    }

    public interface OnRefreshListener{
        void pullToRefresh();
        void loadMoreRefresh();
    }

    private OnRefreshListener listener;
    public void setOnRefreshListener(OnRefreshListener listener){
        this.listener = listener;
    }

    public void noMore(){
        recyclerview.noMore(true);
    }

    /**
     * Leaves the adapter's items in place, unlike showErrorView, which clears them.
     */
    public void showEmptyView(){
        if (recyclerview != null){
            recyclerview.refreshComplete();
            recyclerview.setEmptyShowing(true,getContext().getResources().getString(R.string.none_class_course),false);
            recyclerview.setEmptyImage(R.drawable.no_class_banji);
        }
    }

    public void setFail(Throwable error){
        if (recyclerview != null){
            recyclerview.setFail(error);
        }
    }

    /**
     * Clears the items and shows a message whose retry tap fires the same pullToRefresh callback
     * as a pull gesture.
     */
    public void showErrorView() {
        if (mAdapter != null && recyclerview != null){
            recyclerview.refreshComplete();
            mAdapter.clear();
            recyclerview.setEmptyShowing(true,getContext().getString(R.string.wifi_not_support),true, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.pullToRefresh();
                    }
                }
            });
            recyclerview.setEmptyImage(R.drawable.nowifi);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        if (recyclerview!= null){
            recyclerview.refreshComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
