/*
 * Sets up Anna's private chat with one received text, sends a text of its own through the input
 * field and send button, then opens the long-press menu on each of the two rows. On the received
 * row, the recall item must be GONE, and copy must put the text on the system clipboard. On the
 * sent row, recall must turn the row into the abc_recall_msg_me text, and the list must still hold
 * two rows. The menu is found through Robolectric's dialog record, so the long-press has to show a
 * Dialog before the test looks for it.
 */
package com.norletia.imkit;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The long-press menu recalls one's own fresh message and copies a text. */
@RunWith(RobolectricTestRunner.class)
public class LongPressTest extends AppTestBase {

    /**
     * Returns ShadowDialog's latest dialog rather than a reference tied to this click, so if the
     * long-press shows nothing this gives the previously shown dialog, or null if none was ever
     * shown.
     */
    private static Dialog menuOn(View message) {
        message.performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void recallsOwnMessageAndCopiesText() throws Exception {
        start("im/seed.json");
        ABCConversation c = conversation(ConversationType.PRIVATE, 11, "Anna");
        receive(c, anna, new ABCTextMessage("Page 12, please"));
        idle();
        ChatActivity chat = chat(c);
        ((EditText) chat.findViewById(R.id.et_input)).setText("Wrong answer");
        click(chat.findViewById(R.id.btn_send));
        RecyclerView rows = laidOut(chat.findViewById(R.id.rv_messages));

        Dialog menu = menuOn(text(rows, "Page 12, please"));
        // A message from someone else offers no recall, but copy stays usable on it.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_recall).getVisibility());
        menu.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Page 12, please", clipboard.getText().toString());

        menu = menuOn(text(rows, "Wrong answer"));
        click(menu.findViewById(R.id.tv_recall));
        laidOut(rows);
        // The recalled message is replaced in place by the abc_recall_msg_me text rather than
        // removed, which is why the count below is still 2.
        assertNotNull(text(rows, chat.getString(R.string.abc_recall_msg_me)));
        assertEquals(2, count(rows));
    }
}
