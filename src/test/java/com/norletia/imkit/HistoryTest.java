/*
 * Checks ChatHistoryPop, a group chat's history popup, for paging and for its teacher filter
 * checkbox. Messages are received from Anna and Ben or sent from the signed-in account, then the
 * chat is opened. openHistory taps the history entry until the popup shows its filter. The first
 * test counts rows through paging and filtering. The second mixes tagged and untagged lessons and
 * sections to check that rows left after filtering show no tags from rows filtered out.
 */
package com.norletia.imkit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.norletia.imkit.plug.message.ABCWeiKeSectionMessage;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.widget.ChatHistoryPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The history popup pages back through a group's messages and can keep the teachers' only. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    @Test
    public void pagesAndFiltersToTeachers() throws Exception {
        start("im/seed.json");
        ABCConversation group = conversation(ConversationType.GROUP, 301, "Maths group");
        // Six from Anna, four from Ben and two sent from this account make 12 messages.
        for (int i = 0; i < 6; i++) receive(group, anna, new ABCTextMessage("question " + i));
        for (int i = 0; i < 4; i++) receive(group, ben, new ABCTextMessage("hint " + i));
        for (int i = 0; i < 2; i++) ABCIMClient.getInstance().sendMessage(ConversationType.GROUP, "301", new ABCTextMessage("answer " + i), null);
        idle();
        PopupWindow pop = openHistory(chat(group));
        RefreshLoadRecyclerView history = pop.getContentView().findViewById(R.id.abc_message_view);
        // The first page holds 10 of the 12.
        assertEquals(10, history.getRecyclerView().getAdapter().getItemCount());
        ((ChatHistoryPop) pop).onLoadListener();
        // Calling onLoadListener directly loads the rest: 10 + 2 = 12.
        idle();
        assertEquals(12, history.getRecyclerView().getAdapter().getItemCount());

        ((CheckBox) pop.getContentView().findViewById(R.id.ck_teacher_msg_change)).setChecked(true);
        // The filter keeps 6, Ben's 4 plus the 2 sent from this account; Anna's 6 drop out, as her
        // rows do in the second test.
        idle();
        assertEquals(6, history.getRecyclerView().getAdapter().getItemCount());
    }

    /** The chat's history pop-up, once it shows the sender filter. */
    private PopupWindow openHistory(ChatActivity chat) throws InterruptedException {
        View decor = chat.getWindow().getDecorView();
        // The one-element array lets the lambda hand out the popup, since a lambda can capture
        // only effectively final locals.
        PopupWindow[] pop = new PopupWindow[1];
        // Each poll taps the history text again and reads the newest popup until its filter
        // checkbox is visible.
        waitFor(() -> {
            text(decor, chat.getString(R.string.chat_history)).performClick();
            pop[0] = shadowOf(app).getLatestPopupWindow();
            return pop[0].getContentView().findViewById(R.id.ck_teacher_msg_change).getVisibility() == View.VISIBLE;
        });
        idle();
        return pop[0];
    }

    /**
     * Called without tags, the varargs parameter gives an empty array, so the lesson carries no
     * tags.
     */
    private static ABCBigWeiKeMessage lesson(String title, String... tags) {
        ABCBigWeiKeMessage m = new ABCBigWeiKeMessage();
        m.title = title;
        m.duration = "10:00";
        m.tags = tags;
        return m;
    }

    private static ABCWeiKeSectionMessage section(String title, String... tags) {
        ABCWeiKeSectionMessage m = new ABCWeiKeSectionMessage();
        m.title = title;
        m.tags = tags;
        return m;
    }

    @Test
    public void filteredRowsShowOnlyTheirOwnTags() throws Exception {
        start("im/seed.json");
        ABCConversation group = conversation(ConversationType.GROUP, 301, "Maths group");
        // Ben's lesson and section have no tags; Anna's carry "Grade 5" and "Unit 2".
        receive(group, ben, lesson("Decimals"));
        receive(group, ben, section("Part 1"));
        receive(group, anna, lesson("Fractions", "Grade 5"));
        receive(group, anna, section("Part 2", "Unit 2"));
        idle();
        PopupWindow pop = openHistory(chat(group));
        RecyclerView history = laidOut(((RefreshLoadRecyclerView) pop.getContentView().findViewById(R.id.abc_message_view)).getRecyclerView());
        // All four rows show, with both of Anna's tags.
        assertEquals(4, count(history));
        assertNotNull(text(history, "Grade 5"));
        assertNotNull(text(history, "Unit 2"));

        ((CheckBox) pop.getContentView().findViewById(R.id.ck_teacher_msg_change)).setChecked(true);
        idle();
        laidOut(history);
        // Two of Ben's rows are left, "Decimals" and "Part 1"; Anna's tags must disappear with her
        // rows and not stay on a reused row.
        assertEquals(2, count(history));
        assertNotNull(text(history, "Part 1"));
        assertNull(text(history, "Grade 5"));
        assertNull(text(history, "Unit 2"));
    }
}
