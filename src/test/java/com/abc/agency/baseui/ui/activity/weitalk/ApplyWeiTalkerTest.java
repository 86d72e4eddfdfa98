/*
 * Drives the teacher application screen through its steps against the micro seed. tap sends a raw
 * down and up through dispatchTouchEvent, so a view that ignores touches stays untouched, whereas
 * performClick would fire its listener anyway. The first test stores a returned application
 * without a name and checks that next stays on the detail step until a name is filled in. The
 * second fills every field and attaches two photos, then saves a draft. It reopens the screen from
 * the same intent to read the draft back, and finally submits it.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.PersonInfoView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertFalse;

/** The senior teacher application uploads the ID photos, saves a draft, reloads it (photos from the server) and submits. */
@RunWith(RobolectricTestRunner.class)
public class ApplyWeiTalkerTest extends AppTestBase {

    /** A finger's tap: a view that is not clickable takes none. */
    private static void tap(View view) {
        // Both events use time 0 and the point (1, 1); the down must come before the up for the
        // pair to count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling afterwards lets work posted by the touch run before the caller checks the screen.
        idle();
    }

    @Test
    public void returnedApplicationOpensOnItsDetailStep() throws Exception {
        start("micro/seed.json");
        // a returned application that has no name
        backend.store().add("teacherApply", JsonParser.parseString("{\"status\": 2, \"idCardNo\": \"11010519491231002X\", "
                + "\"contactInformation\": \"13800000000\", \"cardFaceFileUrl\": \"http://127.0.0.1/files/front.png\", "
                + "\"cardOppositeFileUrl\": \"http://127.0.0.1/files/back.png\", \"subscribePrice\": 30}"));
        // The wait needs the stored contact number on screen, so the stored application has been
        // loaded before the buttons are checked.
        WeiTalkerTeacherActivity screen = open(WeiTalkerTeacherActivity.class, a -> WeiTalkerTeacherActivity.startApplyActivity(a, 2));
        waitFor(() -> screen.findViewById(R.id.bt_submit) != null && screen.findViewById(R.id.view_contact_method) != null
                && "13800000000".equals(((PersonInfoView) screen.findViewById(R.id.view_contact_method)).getTxRight()));
        // Submit stays hidden on the step the returned application opens on.
        assertFalse(screen.findViewById(R.id.bt_submit).isShown());
        tap(screen.findViewById(R.id.bt_next));
        // With the name still empty, the next tap must leave the screen on the same step.
        assertFalse(screen.findViewById(R.id.bt_submit).isShown());
        ((PersonInfoView) screen.findViewById(R.id.view_name)).setText("Li Hua");
        // Once a name is filled in, the same tap moves on to the step that shows submit.
        tap(screen.findViewById(R.id.bt_next));
        waitFor(() -> screen.findViewById(R.id.bt_submit).isShown());
    }

    @Test
    public void applicationWorks() throws Exception {
        start("micro/seed.json");
        WeiTalkerTeacherActivity screen = open(WeiTalkerTeacherActivity.class, a -> WeiTalkerTeacherActivity.startApplyActivity(a, 3));
        waitFor(() -> screen.findViewById(R.id.view_name) != null);
        ((PersonInfoView) screen.findViewById(R.id.view_name)).setText("Li Hua");
        ((PersonInfoView) screen.findViewById(R.id.view_id_card)).setText("11010519491231002X");
        ((PersonInfoView) screen.findViewById(R.id.view_contact_method)).setText("13800000000");
        // Each photo view is clicked before its file is handed to onTakeResultData, so the screen
        // knows which side the file belongs to; the view id also names the file, so the two files
        // differ.
        for (int side : new int[]{R.id.iv_shot_front, R.id.iv_shot_back}) {
            File photo = new File(app.getCacheDir(), side + ".jpg");
            // One image from the test resources serves both sides, and REPLACE_EXISTING keeps a
            // leftover file from a previous run from failing the copy.
            Files.copy(getClass().getResourceAsStream("/micro/card.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            screen.findViewById(side).performClick();
            screen.onTakeResultData(photo.getPath());
        }
        screen.findViewById(R.id.bt_next).performClick();
        // The price step counts as reached when its input shows and two price choices are drawn in
        // fm_prices.
        waitFor(() -> screen.findViewById(R.id.et_input_price).isShown()
                && ((ViewGroup) screen.findViewById(R.id.fm_prices)).getChildCount() == 2);
        ((EditText) screen.findViewById(R.id.et_input_price)).setText("30");
        screen.findViewById(R.id.bt_save).performClick();
        // The save success toast is the sign that the draft reached the backend.
        waitFor(() -> screen.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));

        // A second instance built from the same intent must read the draft back from the store,
        // since it has none of the first instance's views.
        WeiTalkerTeacherActivity again = show(WeiTalkerTeacherActivity.class, screen.getIntent());
        waitFor(() -> again.findViewById(R.id.view_name) != null
                && "Li Hua".equals(((PersonInfoView) again.findViewById(R.id.view_name)).getTxRight()));
        // the reloaded draft shows the photo served by the backend
        waitFor(() -> ((ImageView) again.findViewById(R.id.iv_shot_front)).getDrawable() instanceof BitmapDrawable);
        // The reloaded draft, with its photos from the server, must pass the detail step too.
        again.findViewById(R.id.bt_next).performClick();
        waitFor(() -> again.findViewById(R.id.bt_submit).isShown());
        again.findViewById(R.id.bt_submit).performClick();
        // The stored application must carry the name and the screen must be finishing once the
        // submit goes through.
        waitFor(() -> backend.store().has("teacherApply") && backend.store().getAsJsonObject("teacherApply")
                .get("name").getAsString().equals("Li Hua") && again.isFinishing());
    }
}
