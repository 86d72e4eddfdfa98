/*
 * RecyclerView holder base typed by its item data; subclasses bind one item and its position in
 * onBind.
 */
package com.norletia.imkit.commons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ABCViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ABCViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data, int position);

}
