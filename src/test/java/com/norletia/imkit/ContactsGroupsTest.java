/*
 * Walks through the IM contact screens under Robolectric, each shown on its own against the
 * backend seeded from im/seed.json. The first test covers contacts, creating a course group,
 * answering a group request and searching, and checks each effect in the backend's lists. The
 * second picks a cover picture, then stops the backend so the cover upload fails when the group is
 * created.
 */
package com.norletia.imkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.google.gson.JsonObject;
import com.norletia.imkit.ui.contact.ContactListActivity;
import com.norletia.imkit.ui.contact.CourseGroupActivity;
import com.norletia.imkit.ui.contact.GroupNotifyActivity;
import com.norletia.imkit.ui.search.ChatSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Contacts, course groups (a new one made), group requests and search through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ContactsGroupsTest extends AppTestBase {

    @Test
    public void contactsGroupsNoticesSearch() throws Exception {
        start("im/seed.json");
        ContactListActivity contacts = show(ContactListActivity.class, null);
        RecyclerView rows = contacts.findViewById(R.id.recycler_view);
        // The seed gives three contact rows, one of them showing the im_wants_friend text.
        waitFor(() -> count(rows) == 3);
        assertNotNull(text(laidOut(rows), contacts.getString(R.string.im_wants_friend)));

        CourseGroupActivity groups = show(CourseGroupActivity.class, null);
        ((EditText) find(groups.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Science");
        // The first EditText in the screen takes the group name, and the create text sends it.
        text(groups.getWindow().getDecorView(), groups.getString(R.string.im_group_create)).performClick();
        // The seed holds one group, so the new one is the second entry, index 1.
        waitFor(() -> backend.list("groups").size() == 2);
        JsonObject made = item("groups", 1);
        assertEquals("Science", made.get("title").getAsString());

        GroupNotifyActivity notices = show(GroupNotifyActivity.class, null);
        RecyclerView requests = notices.findViewById(R.id.recycler_view);
        waitFor(() -> count(requests) == 1);
        ((View) text(laidOut(requests), "Dora").getParent()).performClick();
        // The request row opens an AlertDialog of actions; its first item must set the backend
        // notice's applyStatus to 2.
        AlertDialog actions = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(actions).clickOnItem(0);
        waitFor(() -> item("groupNotices", 0).get("applyStatus").getAsInt() == 2);

        ChatSearchActivity search = show(ChatSearchActivity.class, null);
        EditText keywords = search.findViewById(R.id.et_search);
        // The search runs on the keyboard's search action; "Be" must match only Ben.
        keywords.setText("Be");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) == 1);
        assertNotNull(text(laidOut(found), "Ben"));
    }

    @Test
    public void failedCoverUploadSaysSo() throws Exception {
        start("im/seed.json");
        CourseGroupActivity groups = show(CourseGroupActivity.class, null);
        View decor = groups.getWindow().getDecorView();
        // Waiting for the seed's single group row makes sure the screen has loaded before the
        // cover is picked.
        waitFor(() -> count(list(decor)) == 1);
        // A three-byte file in the app's files directory is returned as the picked picture through
        // receiveResult.
        File picture = new File(groups.getFilesDir(), "cover.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        text(decor, groups.getString(R.string.im_group_cover)).performClick();
        Intent pick = shadowOf(groups).getNextStartedActivityForResult().intent;
        shadowOf(groups).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) find(decor, v -> v instanceof EditText)).setText("Science");

        backend.stop(); // the network is gone
        // With the backend stopped, create must end in the upload_img_error toast and leave the
        // latest dialog closed.
        text(decor, groups.getString(R.string.im_group_create)).performClick();
        waitFor(() -> groups.getString(R.string.upload_img_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
