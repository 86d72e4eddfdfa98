/*
 * Vertical list with two titled sections built in code: past searches and hot words. History is
 * stored as one newline-joined string under "history" in the "find_search" preferences, newest
 * first, with at most MAX_HISTORY entries. setHistoryCache saves a word and redraws.
 * getHistoryCache only redraws from storage. updateHotData replaces the hot rows. A tap on any row
 * reports its word to the listener, and a flag picks the hot or history callback.
 */
package com.abc.agency.baseui.ui.widget.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.SearchHotMo;
import com.abc.agency.baseui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The searches made before (kept on the device, newest first) and the hot labels; a tap on
 * either reports the word to the SearchClickListener.
 */
public class FindSearchHistoryView extends LinearLayout {

    /**
     * Maximum number of history entries kept.
     */
    private static final int MAX_HISTORY = 10;

    public interface SearchClickListener {
        void onSearchHotClick(String item);

        void onSearchHistoryClick(String item);
    }

    private final LinearLayout mHistory;
    private final LinearLayout mHot;
    private final SharedPreferences mPrefs;
    private SearchClickListener mListener;

    public FindSearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPrefs = context.getSharedPreferences("find_search", Context.MODE_PRIVATE);
        // The call order puts the history section above the hot section.
        mHistory = section(R.string.search_history);
        mHot = section(R.string.search_hot);
    }

    private LinearLayout section(int titleRes) {
        TextView title = new TextView(getContext());
        title.setText(titleRes);
        addView(title);
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(VERTICAL);
        addView(items);
        return items;
    }

    public void setSearchClickListener(SearchClickListener listener) {
        mListener = listener;
    }

    private List<String> readHistory() {
        String saved = mPrefs.getString("history", "");
        // An empty saved string gives an empty list rather than a single empty entry. The result
        // is copied into an ArrayList because Arrays.asList has a fixed size and cannot take the
        // remove and add below.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public void getHistoryCache() {
        mHistory.removeAllViews();
        for (String word : readHistory()) {
            addItem(mHistory, word, false);
        }
    }

    public void setHistoryCache(String word) {
        if (TextUtils.isEmpty(word)) return;
        List<String> history = readHistory();
        // A repeated search moves the word to the front instead of adding a duplicate. For
        // example, [a, b, c] plus a search for b gives [b, a, c].
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX_HISTORY) history.remove(MAX_HISTORY);
        // An 11th word drops the oldest entry at index 10. The list is saved and then shown again.
        mPrefs.edit().putString("history", TextUtils.join("\n", history)).apply();
        getHistoryCache();
    }

    public void updateHotData(ArrayList<SearchHotMo> data) {
        mHot.removeAllViews();
        for (SearchHotMo mo : data) {
            addItem(mHot, mo.name, true);
        }
    }

    /**
     * hot is captured per row, so each row keeps its own callback even though history and hot rows
     * share this builder.
     */
    private void addItem(LinearLayout parent, String word, boolean hot) {
        TextView item = new TextView(getContext());
        item.setText(word);
        item.setPadding(0, 12, 0, 12);
        item.setOnClickListener(v -> {
            if (mListener == null) return;
            if (hot) {
                mListener.onSearchHotClick(word);
            } else {
                mListener.onSearchHistoryClick(word);
            }
        });
        parent.addView(item);
    }
}
