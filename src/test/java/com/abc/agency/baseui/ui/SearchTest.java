/*
 * Walks the search screen against the search seed. An empty query only raises a toast, and a
 * history label runs its own search. A typed query shows results whose collect, thumb-up and chat
 * actions update their row or open the share target picker. An unknown word shows the empty
 * message, and clearing the field brings back the history, which now lists an earlier query.
 */
package com.abc.agency.baseui.ui;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.search.SearchActivity;
import com.norletia.imkit.ui.ShareTargetSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The search screen (home search icon) shows history, hot labels, results and their actions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Test
    public void searchWorks() throws Exception {
        start("shell/search.json");
        SearchActivity screen = open(SearchActivity.class, SearchActivity::startSearchActivity);
        View history = screen.findViewById(R.id.search_history_view);
        View results = screen.findViewById(R.id.search_result_view);
        EditText field = screen.findViewById(R.id.et_search);

        // The field is still empty here, so the search action is refused with the not-empty toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(screen.getString(R.string.search_not_empty), ShadowToast.getTextOfLatestToast());

        // text() returns null until a view with that text exists, so every label is awaited before
        // it is clicked.
        waitFor(() -> text(history, "Fractions") != null);
        text(history, "Fractions").performClick();
        waitFor(() -> text(results, "Fractions made easy") != null);
        // Running a search from a history label also switches the results view to VISIBLE.
        assertEquals(View.VISIBLE, results.getVisibility());

        field.setText("Poems");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(results, "Poems for spring") != null);
        // Collecting turns the row's collect label into the collected label.
        text(results, screen.getString(R.string.search_collect)).performClick();
        waitFor(() -> text(results, screen.getString(R.string.search_collected)) != null);
        // The thumb-up label is formatted with the count, so one tap moves it from "0" to "1".
        text(results, screen.getString(R.string.search_thumb_up, "0")).performClick();
        waitFor(() -> text(results, screen.getString(R.string.search_thumb_up, "1")) != null);
        // The chat action of a result opens the share target picker.
        text(results, "聊天").performClick();
        next(ShareTargetSelectActivity.class);

        field.setText("Chemistry");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no matches fills the results view with the empty message instead of rows.
        waitFor(() -> text(results, screen.getString(R.string.search_empty)) != null);

        // Only the text is cleared, with no search action, yet the history view becomes visible
        // again.
        field.setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertNotNull(text(history, "Poems"));
    }
}
