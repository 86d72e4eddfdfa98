/*
 * Two tests over the cloud file list against the micro seed. cloudTabWorks first removes the one
 * seeded file, so the tab opens on its empty text. It then puts the file back and refreshes, uses
 * the listed row to start the course form, and opens the courseware picker to pick the file. Last,
 * it uploads a local text file through the start-course sheet and sees a second row.
 * pickerPicksAFileWithoutAName adds an entry with only an id and a url and checks that the picker
 * still returns its url.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.PickCoursewareActivity;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cloud tab shows its empty view, a refresh lists the files, a file starts the course form, the picker
 * picks one (a file without a name too), a picked file is uploaded and listed. */
@RunWith(RobolectricTestRunner.class)
public class TabCloudTest extends AppTestBase {

    @Test
    public void cloudTabWorks() throws Exception {
        start("micro/seed.json");
        // The removed entry is kept so the same file can be put back before the refresh.
        JsonElement algebra = backend.list("yunPan").remove(0);
        MainActivity main = show(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_cloud).performClick();
        View tab = null;
        // The tab fragment is found by type among the activity's fragments, since its view holds
        // the list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabCloudFragment) tab = f.getView();
        }
        View cloud = tab.findViewById(R.id.cloud_recycler_view);
        RecyclerView rv = list(cloud);
        String empty = main.getString(R.string.no_ke_jian);
        waitFor(() -> text(cloud, empty) != null);
        // The backend has the file again, but the list only learns of it on a refresh.
        backend.list("yunPan").add(algebra);
        // what a pull calls (the pull gesture itself ends in View.onAnimationEnd, which Robolectric never calls)
        ((RefreshLoadRecyclerView) find(cloud, v -> v instanceof RefreshLoadRecyclerView)).autoRefresh(true);
        // One row and no empty text show that the refresh replaced the empty state.
        waitFor(() -> count(rv) == 1);
        assertNull(text(cloud, empty));

        row(rv, 0).findViewById(R.id.tv_open_class).performClick();
        // The file's url reaches the course form under course_pdf_url.
        assertEquals("https://star.example/f/algebra.pdf", next(OpenClassActivity.class).getStringExtra("course_pdf_url"));

        PickCoursewareActivity.startPickCoursewareActivity(main, null, 20);
        // The picker is started for a result, so its intent is taken from the for-result record
        // and not from plain starts.
        PickCoursewareActivity picker = show(PickCoursewareActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView files = list(picker.getWindow().getDecorView());
        waitFor(() -> count(files) == 1);
        row(files, 0).findViewById(R.id.ck_box).performClick();
        // Checking the row's box sets the result at once, with the picked file's url under
        // pick_data_url.
        assertEquals("https://star.example/f/algebra.pdf", shadowOf(picker).getResultIntent().getStringExtra("pick_data_url"));

        // The start-course button opens a sheet whose local-upload entry asks the system for
        // content.
        tab.findViewById(R.id.fl_start_course).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.local_upload)).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(app.getCacheDir(), "notes.txt");
        try (FileWriter w = new FileWriter(file)) {
            w.write("chapter one");
        }
        // The picked file comes back as a file Uri and is uploaded; the wait needs both the store
        // and the list to hold two entries.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> backend.list("yunPan").size() == 2 && count(rv) == 2);
        // The upload keeps the file's own name.
        assertEquals("notes.txt", item("yunPan", 1).get("fileName").getAsString());
    }

    @Test
    public void pickerPicksAFileWithoutAName() throws Exception {
        start("micro/seed.json");
        // The entry has no fileName, and the picker must still list it and pick it.
        backend.list("yunPan").add(JsonParser.parseString("{\"id\": 2, \"url\": \"https://star.example/f/2\"}"));
        PickCoursewareActivity picker = open(PickCoursewareActivity.class, a -> PickCoursewareActivity.startPickCoursewareActivity(a, null, 20));
        RecyclerView files = list(picker.getWindow().getDecorView());
        waitFor(() -> count(files) == 2);
        // Row 1 is the added entry, after the seeded file.
        row(files, 1).findViewById(R.id.ck_box).performClick();
        assertEquals("https://star.example/f/2", shadowOf(picker).getResultIntent().getStringExtra("pick_data_url"));
    }
}
