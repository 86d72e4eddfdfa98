/*
 * Receives one ABCCourseWareMessage with a url, file name and size into Anna's private chat, opens
 * the chat and clicks the message's container view. The intent started for PDFPreviewActivity must
 * carry the message's url and fileName under the URL and FILE_NAME keys. fileSize is set but not
 * asserted on.
 */
package com.norletia.imkit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.PDFPreviewActivity;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;
import com.norletia.imkit.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Tapping a courseware message opens the PDF preview of its file. */
@RunWith(RobolectricTestRunner.class)
public class MessageTapTest extends AppTestBase {

    @Test
    public void courseWareOpensPdfPreview() throws Exception {
        start("im/seed.json");
        ABCConversation c = conversation(ConversationType.PRIVATE, 11, "Anna");
        ABCCourseWareMessage file = new ABCCourseWareMessage();
        file.url = "http://files.example/lesson1.pdf";
        file.fileName = "lesson1.pdf";
        file.fileSize = "1.2M";
        receive(c, anna, file);
        idle();

        ChatActivity chat = chat(c);
        RecyclerView rows = laidOut(chat.findViewById(R.id.rv_messages));
        // findViewById on the list returns the first matching container, so this click relies on
        // the courseware message being the first row.
        rows.findViewById(R.id.abc_fl_msgitem_container).performClick();

        Intent preview = next(PDFPreviewActivity.class);
        assertEquals("http://files.example/lesson1.pdf", preview.getStringExtra(PDFPreviewActivity.URL));
        assertEquals("lesson1.pdf", preview.getStringExtra(PDFPreviewActivity.FILE_NAME));
    }
}
