/*
 * Follows one friend request from the contact list into ApplyAgreeActivity and back. Agreeing must
 * finish that screen with RESULT_OK and 2 under RESULT_APPLY, and must change the backend's
 * contact entry too. The list must then take the result into its adapter data, and a newly shown
 * list must read the new state from the backend.
 */
package com.norletia.imkit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.norletia.imkit.ui.ApplyAgreeActivity;
import com.norletia.imkit.ui.contact.ContactListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A friend request is agreed and its new status goes back to the list and stays when the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest extends AppTestBase {

    @Test
    public void agreeReturnsNewStatus() throws Exception {
        start("im/seed.json");
        ContactListActivity contacts = show(ContactListActivity.class, null);
        RecyclerView rows = contacts.findViewById(R.id.recycler_view);
        waitFor(() -> count(rows) == 3);
        ((View) text(laidOut(rows), "Cara").getParent()).performClick();
        // The intent is kept so the result below can be delivered for it.
        Intent open = next(ApplyAgreeActivity.class);
        ApplyAgreeActivity request = show(ApplyAgreeActivity.class, open);

        request.findViewById(R.id.btn_agree).performClick();
        waitFor(request::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
        Intent result = shadowOf(request).getResultIntent();
        assertEquals(2, result.getIntExtra(ApplyAgreeActivity.RESULT_APPLY, 0));
        assertEquals(2, item("contacts", 2).get("applyStatus").getAsInt());

        // receiveResult hands the agree screen's result to the list, which Robolectric does not do
        // by itself.
        shadowOf(contacts).receiveResult(open, Activity.RESULT_OK, result);
        // Cara is index 2 both in the backend's contacts and in the adapter data.
        assertEquals(2, ((com.abc.agency.baseapi.mo.im.ContactMo) ((com.norletia.imkit.ui.ImRowAdapter) rows.getAdapter()).getData().get(2)).applyStatus);

        // A new ContactListActivity loads from the backend again, and row 2 must then show "New
        // here".
        RecyclerView reopened = show(ContactListActivity.class, null).findViewById(R.id.recycler_view);
        waitFor(() -> count(reopened) == 3);
        assertNotNull(text(row(reopened, 2), "New here"));
    }
}
