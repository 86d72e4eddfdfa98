package com.abc.agency.baseui.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.search.SearchActivity;
import com.norletia.imkit.ui.ShareTargetSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X3: the search screen (home search icon) shows history, hot labels, results and their actions. */
@RunWith(RobolectricTestRunner.class)
public class H8SearchTest extends H8Base {

    @Test
    public void searchWorks() throws Exception {
        start("search.json");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startSearchActivity(host);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View history = screen.findViewById(R.id.search_history_view);
        View results = screen.findViewById(R.id.search_result_view);
        EditText field = screen.findViewById(R.id.et_search);

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(screen.getString(R.string.search_not_empty), ShadowToast.getTextOfLatestToast());

        waitFor(() -> textOf(history, "Fractions") != null);
        textOf(history, "Fractions").performClick();
        waitFor(() -> textOf(results, "Fractions made easy") != null);
        assertEquals(View.VISIBLE, results.getVisibility());

        field.setText("Poems");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> textOf(results, "Poems for spring") != null);
        textOf(results, "Collect").performClick();
        waitFor(() -> textOf(results, "Collected") != null);
        textOf(results, "Like 0").performClick();
        waitFor(() -> textOf(results, "Like 1") != null);
        textOf(results, "Chat").performClick();
        assertTrue(started().contains(ShareTargetSelectActivity.class.getName()));

        field.setText("Chemistry");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> textOf(results, "Nothing found") != null);

        field.setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertNotNull(textOf(history, "Poems"));
    }
}
