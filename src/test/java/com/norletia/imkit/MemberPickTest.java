/*
 * Opens GroupContactSelectActivity for group 301 through its static starter, waits until the
 * member list shows two rows, and clicks the parent view of the "Ben" text rather than the text
 * itself. The picker must then set RESULT_OK with a GroupMemberMo whose id is 12, the same id
 * SendersTest expects on Ben's contact card. The 7 passed to the starter is not checked here.
 */
package com.norletia.imkit;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.agency.baseapi.mo.im.GroupMemberMo;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.GroupContactSelectActivity;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member picker lists the group's members and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MemberPickTest extends AppTestBase {

    @Test
    public void returnsTappedMember() throws Exception {
        start("im/seed.json");
        ABCConversation group = conversation(ConversationType.GROUP, 301, "Maths group");
        GroupContactSelectActivity picker = open(GroupContactSelectActivity.class,
                a -> GroupContactSelectActivity.startGroupContactSelectActivity(a, 7, group));
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        // The list is not yet filled when the picker is built, so the test polls for exactly two
        // rows before laying it out and searching it.
        waitFor(() -> count(rows) == 2);
        laidOut(rows);

        ((View) text(rows, "Ben").getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The member comes back as a Parcelable extra under GROUP_MEMBER_MO, read from the result
        // intent the picker set before finishing.
        GroupMemberMo chosen = shadowOf(picker).getResultIntent().getParcelableExtra(GroupContactSelectActivity.GROUP_MEMBER_MO);
        assertEquals(12L, chosen.id);
    }
}
