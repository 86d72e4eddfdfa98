package com.abc.agency.baseui.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/**
 * A row holding a horizontal list of micro-talk teachers and a "more" link.
 */
public class WeiTalkerViewHolder extends BaseViewHolder {
    @BindView(com.norletia.famous.room.R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(com.abc.agency.baseui.R.id.tx_more)
    TextView txMore;

    public WeiTalkerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
