/*
 * Exercises the micro-lesson grid of MyCoursewareActivity against the backend's weikes list and
 * two local WeikeMo drafts stored through the DAO session. The steps run in a fixed order because
 * each count builds on the one before. The grid starts with 3 items. Deleting a draft removes a
 * local record, and deleting a lesson goes through a popup and a confirm dialog to the backend.
 * The remaining failed draft is then uploaded again through UploadWeiKeService. Later steps reuse
 * the same hint view and RecyclerView.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.service.UploadWeiKeService;
import com.abc.agency.baseui.upload.WeikeManager;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro-lesson grid lists the uploaded lessons with its "new" tile; a lesson and a failed local draft can be
 * deleted; a failed one uploaded again shows its progress, then as uploaded and in the grid. */
@RunWith(RobolectricTestRunner.class)
public class WekeGridTest extends AppTestBase {

    @Test
    public void gridWorks() throws Exception {
        start("micro/seed.json");
        WeikeMo draft = new WeikeMo();
        draft.name = "Draft two";
        // Both drafts use userCacheID 11; the hint area later lists each of them as a failed
        // upload.
        draft.userCacheID = 11L;
        BaseApiApp.getInstance().getDaoSession().insert(draft);
        WeikeMo failed = new WeikeMo();
        failed.name = "Draft three";
        failed.userCacheID = 11L;
        BaseApiApp.getInstance().getDaoSession().insert(failed);
        // Only the second draft gets a video file, three bytes at the path WeikeManager gives for
        // it, so its upload has something to send.
        Files.write(WeikeManager.getInstance().getVideoFile(app, failed).toPath(), new byte[]{1, 2, 3});

        MyCoursewareActivity screen = open(MyCoursewareActivity.class, MyCoursewareActivity::startMyCoursewareActivity);
        screen.findViewById(R.id.tv_tab_weke).performClick();
        View grid = screen.findViewById(R.id.weke_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        RecyclerView rv = list(grid);
        // Three items are the backend's two lessons plus the "new" tile, with the first lesson in
        // row 1.
        waitFor(() -> count(rv) == 3);
        assertNotNull(text(row(rv, 1), "Fractions video"));

        View hint = grid.findViewById(R.id.hint_view);
        waitFor(() -> text(hint, screen.getString(R.string.weike_upload_fail, "Draft two")) != null);
        text(hint, screen.getString(R.string.weike_upload_fail, "Draft two")).performClick();
        // The fail text opens a sheet whose delete entry removes the draft, leaving only "Draft
        // three" in the DAO.
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), screen.getString(R.string.del_weike)).performClick();
        assertNull(find(hint, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("Draft two")));
        assertEquals(1, BaseApiApp.getInstance().getDaoSession().getWeikeMoDao().loadAll().size());

        // Deleting a lesson takes three taps: the row's delete icon, the delete entry of the popup
        // it opens, and the alert's confirm button.
        click(row(rv, 1).findViewById(R.id.iv_del));
        click(text(shadowOf(app).getLatestPopupWindow().getContentView(), screen.getString(R.string.delete_str)));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // One lesson is left on the backend and two items in the grid (lesson plus tile), with
        // "Decimals video" now in row 1.
        waitFor(() -> backend.list("weikes").size() == 1 && count(rv) == 2);
        assertNotNull(text(row(rv, 1), "Decimals video"));

        String retry = screen.getString(R.string.weike_upload_fail, "Draft three");
        waitFor(() -> text(hint, retry) != null);
        List<String> shown = new ArrayList<>();
        // The watcher keeps every text the hint label takes during the upload, so intermediate
        // progress can be checked after it ends.
        text(hint, retry).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        text(hint, retry).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.re_push_weike)).performClick();
        // Robolectric records a started service without running it, so the test builds
        // UploadWeiKeService from the started intent and delivers one start command itself.
        Robolectric.buildService(UploadWeiKeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> text(hint, screen.getString(R.string.weike_upload_success, "Draft three")) != null);
        waitFor(() -> count(rv) == 3);
        // Both the 0% and the 99% progress texts must have passed through the label.
        assertTrue(shown.contains("正在上传Draft three：0%") && shown.contains("正在上传Draft three：99%"));
    }
}
