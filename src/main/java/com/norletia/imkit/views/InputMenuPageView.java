/*
 * Shows one page of input-menu entries as a three-column grid. setData copies one page's slice of
 * the full list into mMenuMos. The inner Adapter binds each entry's text and image from that list,
 * and each ViewHolder sends a tap on its row back to the matching entry's onClick. mMenuMos is the
 * only state the adapter and holders share, so it must be refilled through setData, which also
 * refreshes the grid.
 */
package com.norletia.imkit.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.norletia.imkit.mo.InputMenuPlugView;

import java.util.ArrayList;

public class InputMenuPageView extends RelativeLayout{
    protected View view;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    /**
     * Entries per page; with three grid columns, a full page fills two rows.
     */
    private int PAGE_SIZE = 6;
    private ArrayList<InputMenuPlugView> mMenuMos = new ArrayList<>();

    public InputMenuPageView(Context context) {
        this(context, null);
    }

    public InputMenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.input_menu_page_view, this);

        init();
    }

    protected void init() {
        mRecyclerView = (RecyclerView)view.findViewById(com.norletia.famous.room.R.id.recycler_view);
        mAdapter = new Adapter() ;
        mRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(),3));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Takes the full menu list and a zero-based page index. When the list holds at least PAGE_SIZE
     * entries, only indices from index*6 up to but not including (index+1)*6 are kept: for 14
     * entries and index 2, currentPage is 3, so entries 12 and 13 are shown. A list shorter than
     * PAGE_SIZE is shown whole, whatever the index. An index past the last page leaves the grid
     * empty.
     */
    public void setData(ArrayList<InputMenuPlugView> inputMenuMos, int index){
        int currentPage = index +1;

        if(inputMenuMos.size()/PAGE_SIZE>0){
            mMenuMos.clear();

            for(int i=0;i<inputMenuMos.size();i++){
                if(i>=(currentPage-1)*PAGE_SIZE&&i<currentPage*PAGE_SIZE){
                    mMenuMos.add(inputMenuMos.get(i));
                }
            }
            mAdapter.notifyDataSetChanged();

        }else{
            mMenuMos.clear();
            mMenuMos.addAll(inputMenuMos);
            mAdapter.notifyDataSetChanged();
        }

    }


    private class Adapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_input_menu, parent,false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder)holder;

            viewHolder.mTvName.setText(mMenuMos.get(position).getContent());
            viewHolder.mIvImg.setImageResource(mMenuMos.get(position).getImageRes());

        }

        @Override
        public int getItemCount() {
            return mMenuMos.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvImg;
        private RelativeLayout mRlRootView;
        private TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mRlRootView = (RelativeLayout) itemView.findViewById(R.id.rl_root_view);
            mTvName = (TextView) itemView.findViewById(com.norletia.live.wb.R.id.tv_name);

            mRlRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position indexes mMenuMos directly because the adapter shows that
                    // list in order, one row per entry.
                    int pos = getLayoutPosition();
                    InputMenuPlugView inputMenuMo = mMenuMos.get(pos);
                    inputMenuMo.onClick(v);
                }
            });


        }
    }

}
