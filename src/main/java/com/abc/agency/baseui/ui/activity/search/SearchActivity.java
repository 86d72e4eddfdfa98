package com.abc.agency.baseui.ui.activity.search;

import android.app.Activity;
import android.content.Intent;

/**
 * The search screen opened from the home tab's search icon: FindSearchActivity.
 */
public class SearchActivity extends FindSearchActivity {

    public static void startSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
