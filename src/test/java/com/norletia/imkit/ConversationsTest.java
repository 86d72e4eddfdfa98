/*
 * Hosts TabConversationFragment in a bare FragmentActivity and checks its rows and the total
 * unread count it publishes. Messages are received before the fragment is added. The Badge
 * subscriber catches the total sent on RxBus under the AllUnRead tag. Tapping a row must start
 * ChatActivity with that conversation as a parcelable extra.
 */
package com.norletia.imkit;

import com.abc.agency.baseui.AppTestBase;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.TabConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The chat tab lists the conversations with their unread counts (one a message opened, under its sender's name);
 * a row opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest extends AppTestBase {
    /**
     * RxBus subscriber that keeps the last total it received; unread stays null until one arrives.
     */
    public static class Badge {
        Integer unread;

        @Subscribe(tags = {@Tag("AllUnRead")})
        public void onAllUnRead(Integer n) {
            unread = n;
        }
    }

    @Test
    public void listsConversationsWithUnreadCounts() throws Exception {
        start("im/seed.json");
        ABCConversation withAnna = conversation(ConversationType.PRIVATE, 11, "Anna");
        ABCConversation withBen = conversation(ConversationType.PRIVATE, 12, "Ben");
        receive(withAnna, anna, new ABCTextMessage("Hello"));
        receive(withAnna, anna, new ABCTextMessage("Are you there?"));
        receive(withBen, ben, new ABCTextMessage("Homework done"));
        // Tom's conversation is built with only its type and id, so the "Tom" in its row must come
        // from the message's sender.
        ABCConversation withTom = new ABCConversation();
        withTom.setConversationType(ConversationType.PRIVATE);
        withTom.setConversationId("13");
        receive(withTom, user(13, "Tom"), new ABCTextMessage("Can I join?"));
        idle();
        // Registered before the fragment is added so the total it publishes while loading is
        // caught.
        Badge badge = new Badge();
        RxBus.get().register(badge);

        FragmentActivity host = show(FragmentActivity.class, null);
        // commitNow attaches the fragment at once, so its views exist when the list is searched.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabConversationFragment()).commitNow();
        idle();

        RecyclerView rows = laidOut(list(host.findViewById(android.R.id.content)));
        assertEquals(3, count(rows));
        assertNotNull(text(rows, "Tom"));
        assertNotNull(text(rows, "Homework done"));
        assertNotNull(text(rows, "Are you there?"));
        // Anna's two unread messages show as "2".
        assertNotNull(text(rows, "2"));
        // The total is 4: Anna 2 + Ben 1 + Tom 1.
        assertEquals(Integer.valueOf(4), badge.unread);
        // Unregistering keeps the subscriber off the bus once its value is checked.
        RxBus.get().unregister(badge);

        ((android.view.View) text(rows, "Ben").getParent()).performClick();
        Intent chat = next(ChatActivity.class);
        // The conversation travels under the "ABCConversation" key, and Ben's id is "12".
        ABCConversation opened = chat.getParcelableExtra("ABCConversation");
        assertEquals("12", opened.getConversationId());
    }
}
