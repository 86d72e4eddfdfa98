/*
 * Three tests over the micro-lesson tab of MainActivity, each finding the tab's view through
 * microTab. emptyTabCreatesALesson uses the courses seed, whose empty tab offers a new lesson that
 * opens WekeSectionCreateActivity. microTabWorks uses the micro seed and a local failed draft. It
 * pages from ten to eleven rows and deletes, tops and frees a lesson. It then records a whiteboard
 * lesson, runs the upload service by hand, and pushes the failed draft again.
 * failedRefreshAfterMorePagesOffersARetry takes the network down after the second page and sets
 * the base url property to the backend before tapping retry.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.service.UploadWeiKeService;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.weke.WekeSectionCreateActivity;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.abc.agency.baseui.ui.wb.WeikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro-lesson tab pages the lessons; delete, top and free change them; the create menu opens the
 * whiteboard; a failed upload can be pushed again; an empty tab offers a new lesson; a refresh that fails after
 * more pages offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class TabMicroTest extends AppTestBase {

    /** The micro-lesson tab of the main screen. */
    private static View microTab(MainActivity main) {
        // The tab fragment may sit directly in the activity or one level down in a child fragment
        // manager, so both levels are searched; a deeper tab is not found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMicroFragment) return f.getView();
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof TabMicroFragment) return page.getView();
            }
        }
        // null means no tab was found, and the caller's lookups on it will fail.
        return null;
    }

    @Test
    public void emptyTabCreatesALesson() throws Exception {
        start("courses/seed.json");
        MainActivity main = show(MainActivity.class, null);
        View tab = microTab(main);
        waitFor(() -> text(tab, main.getString(R.string.new_mini_wei_ke)) != null);
        click(text(tab, main.getString(R.string.new_mini_wei_ke)));
        next(WekeSectionCreateActivity.class);
    }

    @Test
    public void microTabWorks() throws Exception {
        start("micro/seed.json");
        // The draft goes into the local database, not the backend, for user 11; the failed-upload
        // hint later names it.
        WeikeMo draft = new WeikeMo();
        draft.name = "Draft one";
        draft.userCacheID = 11L;
        draft.pushStatus = -1;
        BaseApiApp.getInstance().getDaoSession().insert(draft);

        MainActivity main = show(MainActivity.class, null);
        View tab = microTab(main);
        RecyclerView rv = list(tab);
        // The first page holds ten rows, and scrolling to the end loads an eleventh.
        waitFor(() -> count(rv) == 10);
        scrollToEnd(rv);
        waitFor(() -> count(rv) == 11);

        // A long press on the first row asks to delete it; the positive button confirms, and both
        // the store and the list drop to ten.
        row(rv, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.list("micros").size() == 10 && count(rv) == 10);

        // Top and then free are set from the first row's more dialog, and each is waited for in
        // the store before the next dialog opens.
        click(row(rv, 0).findViewById(R.id.iv_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_top).performClick();
        waitFor(() -> item("micros", 0).get("isTop").getAsInt() == 1);
        click(row(rv, 0).findViewById(R.id.iv_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_free).performClick();
        waitFor(() -> item("micros", 0).get("isFree").getAsInt() == 1);
        // The row must show its free badge as well, not only the store.
        waitFor(() -> row(rv, 0).findViewById(R.id.tv_free).getVisibility() == View.VISIBLE);

        // The navbar icon opens a popup whose whiteboard entry starts WeikeActivity.
        icon(tab, R.drawable.ic_navbar_open_white).performClick();
        text(shadowOf(app).getLatestPopupWindow().getContentView(), main.getString(R.string.whiteboard_weike)).performClick();
        // a whiteboard lesson: what is drawn on the board is the recording that is uploaded
        WeikeActivity board = show(WeikeActivity.class, next(WeikeActivity.class));
        ((ViewGroup) board.findViewById(R.id.fl_board)).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        ((EditText) board.findViewById(R.id.et_name)).setText("Ocean currents");
        // Finishing with a name returns to MainActivity and starts the upload service.
        click(text(board.getWindow().getDecorView(), board.getString(R.string.weike_finish)));
        show(MainActivity.class, next(MainActivity.class));
        // Robolectric only records the service start, so the service is built from the recorded
        // intent and started by hand.
        Robolectric.buildService(UploadWeiKeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // A third weike in the store means the upload landed; the fetched video must hold the
        // touch point (10, 20) drawn on the board.
        waitFor(() -> backend.list("weikes").size() == 3);
        try (InputStream in = new URL(item("weikes", 2).get("videoUrl").getAsString()).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("10.0,20.0"));
        }

        View hint = tab.findViewById(R.id.hint_view);
        // The hint names the failed draft through weike_upload_fail; tapping it opens a sheet
        // whose re-push entry starts the upload again.
        waitFor(() -> text(hint, main.getString(R.string.weike_upload_fail, "Draft one")) != null);
        text(hint, main.getString(R.string.weike_upload_fail, "Draft one")).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), main.getString(R.string.re_push_weike)).performClick();
        // Only that a service start was recorded, and its target, are checked; the service is not
        // run this time.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(UploadWeiKeService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void failedRefreshAfterMorePagesOffersARetry() throws Exception {
        start("micro/seed.json");
        MainActivity main = show(MainActivity.class, null);
        View tab = microTab(main);
        RecyclerView rv = list(tab);
        waitFor(() -> count(rv) == 10);
        scrollToEnd(rv);
        waitFor(() -> count(rv) == 11);

        // The network goes down after two pages have loaded, so the refresh fails while more than
        // one page is shown.
        networkDown();
        ((RefreshLoadRecyclerView) find(tab, v -> v instanceof RefreshLoadRecyclerView)).autoRefresh(true);
        String again = main.getString(R.string.player_again);
        waitFor(() -> text(tab, again) != null);
        // The base url property is set to the backend's url before the retry, so the retry can
        // reach the backend.
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        click(text(tab, again));
        // A working retry brings the list back to the first page of ten rows.
        waitFor(() -> count(rv) == 10);
    }
}
