/*
 * Receives one text from Ben in group 301, opens that chat and uses the first avatar found in the
 * message list. A long-press on it must leave exactly "@Ben " in the input field, trailing space
 * included. A click on it must start ContactInfoActivity with user_id 12.
 */
package com.norletia.imkit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.contact.ContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** In a group, a long-press on a sender's picture mentions them; a tap opens their card. */
@RunWith(RobolectricTestRunner.class)
public class SendersTest extends AppTestBase {

    @Test
    public void avatarMentionsAndOpensContact() throws Exception {
        start("im/seed.json");
        ABCConversation group = conversation(ConversationType.GROUP, 301, "Maths group");
        receive(group, ben, new ABCTextMessage("Test on Friday"));
        idle();
        ChatActivity chat = chat(group);
        RecyclerView rows = laidOut(chat.findViewById(R.id.rv_messages));
        View avatar = rows.findViewById(R.id.abc_iv_msgitem_avatar);

        avatar.performLongClick();
        assertEquals("@Ben ", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());

        avatar.performClick();
        Intent card = next(ContactInfoActivity.class);
        // The default of -1 makes a missing user_id extra fail the check instead of passing by
        // chance.
        assertEquals(12L, card.getLongExtra("user_id", -1));
    }
}
