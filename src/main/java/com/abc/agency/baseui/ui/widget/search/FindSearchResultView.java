/*
 * ScrollView holding one vertical LinearLayout of result rows. mData keeps the beans in the same
 * order as the row children, so one index addresses both a bean and its row. updateSearchInfo
 * replaces all rows, wires each button to the listener with that row's bean, and fills the row
 * through bind. After the host acts on a bean, it calls the result methods with the index so the
 * row is redrawn from the bean's current fields.
 */
package com.abc.agency.baseui.ui.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseapi.resp.search.SearchAllResp;
import com.abc.agency.baseui.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The found micro-lessons, one row each with share (WeChat), share to chat, collect and like;
 * or a "nothing found" line.
 */
public class FindSearchResultView extends ScrollView {

    public interface OnShareListener {
        void onItemClick(SHARE_MEDIA shareMedia, WeKeListResp.ContentBean bean);

        void onShareChat(WeKeListResp.ContentBean bean);

        void onCollect(WeKeListResp.ContentBean bean);

        void onThumbUp(WeKeListResp.ContentBean bean);
    }

    private final LinearLayout mList;
    /**
     * Kept in step with the rows of mList. searchEmpty adds a text row without a bean, but mData
     * is then empty, so the index checks never reach that row.
     */
    private final List<WeKeListResp.ContentBean> mData = new ArrayList<>();
    private OnShareListener mListener;

    public FindSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList);
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    public void clearData() {
        mData.clear();
        mList.removeAllViews();
    }

    public void updateSearchInfo(SearchAllResp resp) {
        // Old rows and beans are dropped, so a new search never appends to the previous one.
        clearData();
        mData.addAll(resp.data);
        for (WeKeListResp.ContentBean bean : mData) {
            View row = inflate(getContext(), R.layout.item_find_search_result, null);
            mList.addView(row);
            // Each button passes the bean captured for its own row. mListener is read when the
            // button is tapped, not when the row is built.
            row.findViewById(R.id.tv_share).setOnClickListener(v -> mListener.onItemClick(SHARE_MEDIA.WEIXIN, bean));
            row.findViewById(R.id.tv_share_chat).setOnClickListener(v -> mListener.onShareChat(bean));
            row.findViewById(R.id.tv_collect).setOnClickListener(v -> mListener.onCollect(bean));
            row.findViewById(R.id.tv_thumb_up).setOnClickListener(v -> mListener.onThumbUp(bean));
            // The row just added is the last child, and its index equals its bean's index because
            // the two lists grow together.
            bind(mList.getChildCount() - 1);
        }
    }

    /**
     * collectStatus 1 shows the collected label; any other value shows the collect label.
     * thumbUpTimes is put into the format string as text.
     */
    private void bind(int index) {
        WeKeListResp.ContentBean bean = mData.get(index);
        View row = mList.getChildAt(index);
        ((TextView) row.findViewById(R.id.tv_title)).setText(bean.name);
        ((TextView) row.findViewById(R.id.tv_collect)).setText(bean.collectStatus == 1 ? R.string.search_collected : R.string.search_collect);
        ((TextView) row.findViewById(R.id.tv_thumb_up)).setText(getContext().getString(R.string.search_thumb_up, String.valueOf(bean.thumbUpTimes)));
    }

    public void searchEmpty() {
        clearData();
        TextView empty = new TextView(getContext());
        empty.setText(R.string.search_empty);
        mList.addView(empty);
    }

    /**
     * Only redraws the row from the bean; it changes no field itself. A failed result or an index
     * outside mData is ignored. For example, with 3 items, index 2 redraws the third row and index
     * 3 does nothing.
     */
    public void setOnItemCollectResult(int index, boolean ok) {
        if (ok && index >= 0 && index < mData.size()) bind(index);
    }

    public void setOnItemThumbUpResult(int index, boolean ok) {
        if (ok && index >= 0 && index < mData.size()) bind(index);
    }
}
