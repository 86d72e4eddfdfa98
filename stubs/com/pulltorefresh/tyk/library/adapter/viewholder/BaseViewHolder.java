// Stand-in for the "tyk" pull-to-refresh library (no public coordinates): the row holder of CommonAdapter.
package com.pulltorefresh.tyk.library.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
