/*
 * Drives ChatActivity and the pickers behind its "+" menu under Robolectric. Conversations and
 * messages are fed through the test base's helpers and the IM client. The first test follows one
 * conversation through its first page, older messages, a text send and a picked courseware file,
 * so its row counts build on each other: 20, 22, 23, 24. The second fills the backend's yunPan and
 * micros lists and checks that picker rows bind their own data, also when scrolling a small
 * viewport reuses rows. The third receives one message of each custom kind, then repeats three
 * kinds from a sender whose messages carry no user info.
 */
package com.norletia.imkit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.im.IMCourseWareSelectActivity;
import com.abc.agency.baseui.ui.activity.im.IMSmallWeiKeSelectActivity;
import com.google.gson.JsonParser;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;
import com.norletia.imkit.plug.message.ABCMicroTalkMessage;
import com.norletia.imkit.plug.message.ABCShareItemMessage;
import com.norletia.imkit.plug.message.ABCSmallWeiKeMessage;
import com.norletia.imkit.plug.message.ABCWeiKeSectionMessage;
import com.norletia.imkit.ui.ChatActivity;
import com.pulltorefresh.tyk.library.ptrlib.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat shows its messages through the providers, sends text (not an empty one), picks a
 * courseware file through the "+" menu and sends it, and loads older messages; the "+" menu's pickers list a
 * file without a name and keep a lesson's labels on its own row; received rows of each kind show, also from a
 * sender without user info.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {

    @Test
    public void showsSendsPicksAndPages() throws Exception {
        start("im/seed.json");
        ABCConversation c = conversation(ConversationType.PRIVATE, 11, "Anna");
        // Twenty older texts, then a lesson and a greeting, make 22 messages, two more than the
        // chat shows at first.
        for (int i = 0; i < 20; i++) {
            receive(c, anna, new ABCTextMessage("old " + i));
        }
        ABCBigWeiKeMessage lesson = new ABCBigWeiKeMessage();
        lesson.title = "Fractions";
        lesson.duration = "12:00";
        lesson.tags = new String[]{"Grade 5"};
        receive(c, anna, lesson);
        receive(c, anna, new ABCTextMessage("Hello teacher"));
        idle();

        ChatActivity chat = chat(c);
        RecyclerView rows = laidOut(chat.findViewById(R.id.rv_messages));
        // Only 20 rows show, yet the lesson's "Grade 5" tag and the last text are among them, so
        // the first page holds the newest messages.
        assertEquals(20, count(rows));
        assertNotNull(text(rows, "Hello teacher"));
        assertNotNull(text(rows, "Grade 5"));

        ((PtrFrameLayout) chat.findViewById(R.id.ptr_layout)).autoRefresh();
        // Pull-to-refresh loads the two older messages left out: 20 + 2 = 22.
        idle();
        assertEquals(22, count(rows));

        EditText input = chat.findViewById(R.id.et_input);
        // A text of spaces only must not be sent, so the count stays at 22.
        input.setText("   ");
        click(chat.findViewById(R.id.btn_send));
        assertEquals(22, count(rows));
        input.setText("See you at nine");
        click(chat.findViewById(R.id.btn_send));
        // Laying the list out again binds the new row before it is searched.
        laidOut(rows);
        assertEquals(23, count(rows));
        View sent = text(rows, "See you at nine");
        // The sending spinner is looked up in the row that holds the sent text; GONE means the
        // send finished.
        View row = (View) sent.getParent();
        assertEquals(View.GONE, row.findViewById(R.id.abc_pb_msgitem_sending).getVisibility());

        chat.findViewById(R.id.iv_add).performClick();
        // The menu is laid out before the search; entry 2 of chat_menu opens
        // IMCourseWareSelectActivity.
        RecyclerView menu = laidOut(list(chat.findViewById(R.id.input_menu)));
        ((View) text(menu, chat.getResources().getStringArray(R.array.chat_menu)[2]).getParent()).performClick();
        Intent pick = next(IMCourseWareSelectActivity.class);
        IMCourseWareSelectActivity select = show(IMCourseWareSelectActivity.class, pick);
        RecyclerView files = laidOut(select.findViewById(R.id.recycler_view));
        // The seed has two files; the list is laid out again after they arrive so the lesson1.pdf
        // row is bound before its click.
        waitFor(() -> count(files) == 2);
        laidOut(files);
        ((View) text(files, "lesson1.pdf").getParent()).performClick();
        // Robolectric does not pass results between activities, so the picker's result intent is
        // handed to the chat with receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();
        laidOut(rows);
        // The picked file adds one row, 24 in all, showing its file name.
        assertEquals(24, count(rows));
        assertNotNull(text(rows, "lesson1.pdf"));
    }

    @Test
    public void menuPickersShowEachRowsOwnData() throws Exception {
        start("im/seed.json");
        // This yunPan entry has an id and url but no file name; with the seed's two files the
        // picker lists 3.
        backend.list("yunPan").add(JsonParser.parseString("{\"id\": 3, \"url\": \"http://files.example/3\"}"));
        // One lesson of microType 1 carries a label and the loop adds eleven of microType 3
        // without labels, 12 in all, each owned by the signed-in user.
        backend.list("micros").add(JsonParser.parseString("{\"id\": 1, \"teacherId\": " + me.id + ", \"microType\": 1, \"title\": \"Fractions\", \"labelBOList\": [{\"content\": \"Grade 5\"}]}"));
        for (int i = 2; i <= 12; i++) {
            backend.list("micros").add(JsonParser.parseString("{\"id\": " + i + ", \"teacherId\": " + me.id + ", \"microType\": 3, \"title\": \"Talk " + i + "\"}"));
        }
        ChatActivity chat = chat(conversation(ConversationType.PRIVATE, 11, "Anna"));
        chat.findViewById(R.id.iv_add).performClick();
        RecyclerView menu = laidOut(list(chat.findViewById(R.id.input_menu)));
        String[] items = chat.getResources().getStringArray(R.array.chat_menu);

        ((View) text(menu, items[2]).getParent()).performClick();
        RecyclerView files = show(IMCourseWareSelectActivity.class, next(IMCourseWareSelectActivity.class)).findViewById(R.id.recycler_view);
        waitFor(() -> count(files) == 3);
        // A bound view holder at position 2 shows the nameless file's row was built.
        assertNotNull(laidOut(files).findViewHolderForAdapterPosition(2));

        // The menu is opened and laid out again; its entry 3 opens IMSmallWeiKeSelectActivity.
        chat.findViewById(R.id.iv_add).performClick();
        ((View) text(laidOut(menu), items[3]).getParent()).performClick();
        RecyclerView lessons = show(IMSmallWeiKeSelectActivity.class, next(IMSmallWeiKeSelectActivity.class)).findViewById(R.id.recycler_view);
        waitFor(() -> count(lessons) == 12);
        // a phone's screen holds a few rows: scrolling down reuses the rows that left it
        lessons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        lessons.layout(0, 0, 1080, 150);
        // The loop takes up to 100 steps of 20 pixels, stopping once the list cannot scroll
        // further. After each step, any visible "Grade 5" must sit in the Fractions row and never
        // in a reused talk row.
        for (int step = 0; step < 100 && lessons.canScrollVertically(1); step++) {
            lessons.scrollBy(0, 20);
            View label = text(lessons, "Grade 5");
            assertTrue(label == null || ((TextView) rowOf(label).findViewById(R.id.tv_title)).getText().toString().startsWith("Fractions"));
        }
        // Finding the last talk's title shows the scrolling reached the end of the list.
        assertNotNull(text(lessons, "Talk 12(0)"));
    }

    @Test
    public void showsReceivedRowsOfEachKindAndWithoutSender() throws Exception {
        start("im/seed.json");
        ABCConversation c = conversation(ConversationType.PRIVATE, 11, "Anna");
        // One message of each of five custom kinds arrives from Anna, and each must produce its
        // own row.
        ABCCourseWareMessage file = new ABCCourseWareMessage();
        file.fileName = "notes.pdf";
        file.fileSize = "1M";
        receive(c, anna, file);
        ABCMicroTalkMessage talk = new ABCMicroTalkMessage();
        talk.title = "Talk";
        talk.duration = "03:00";
        receive(c, anna, talk);
        ABCShareItemMessage share = new ABCShareItemMessage();
        share.title = "Shared page";
        receive(c, anna, share);
        ABCSmallWeiKeMessage small = new ABCSmallWeiKeMessage();
        small.title = "Small";
        small.sectionNum = 2;
        receive(c, anna, small);
        ABCWeiKeSectionMessage section = new ABCWeiKeSectionMessage();
        section.title = "Part 1";
        receive(c, anna, section);
        idle();
        RecyclerView rows = laidOut(chat(c).findViewById(R.id.rv_messages));
        assertEquals(5, count(rows));
        assertNotNull(text(rows, "notes.pdf"));
        assertNotNull(text(rows, "Shared page"));
        assertNotNull(text(rows, "Part 1"));

        // A sender whose messages carry no user info.
        ABCConversation d = conversation(ConversationType.PRIVATE, 14, "Eve");
        ABCBigWeiKeMessage lesson = new ABCBigWeiKeMessage();
        lesson.title = "Decimals";
        lesson.duration = "10:00";
        ABCCourseWareMessage plan = new ABCCourseWareMessage();
        plan.fileName = "plan.pdf";
        plan.fileSize = "2M";
        ABCWeiKeSectionMessage part = new ABCWeiKeSectionMessage();
        part.title = "Part 2";
        // These go straight to the IM client as ABCMessage for id "14", so unlike messages passed
        // through receive they carry no user info.
        ABCIMClient.getInstance().receive(new ABCMessage(ConversationType.PRIVATE, "14", "14", lesson));
        ABCIMClient.getInstance().receive(new ABCMessage(ConversationType.PRIVATE, "14", "14", plan));
        ABCIMClient.getInstance().receive(new ABCMessage(ConversationType.PRIVATE, "14", "14", part));
        idle();
        RecyclerView unnamed = laidOut(chat(d).findViewById(R.id.rv_messages));
        // All three rows still show without sender info.
        assertEquals(3, count(unnamed));
        assertNotNull(text(unnamed, "plan.pdf"));
        assertNotNull(text(unnamed, "Part 2"));
        // Tapping the avatar of such a row must start no activity.
        click(rowOf(text(unnamed, "plan.pdf")).findViewById(R.id.abc_iv_msgitem_avatar));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
