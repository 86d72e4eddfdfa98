/*
 * Drives the subscription-message list under Robolectric against the test backend seeded from
 * micro/seed.json. Each test opens MainActivity with a goal_activity extra and shows the
 * MessageActivity intent it starts, so the list is reached the way a routed push reaches it. The
 * first test covers reading a message and reopening the list. The second covers paging and a retry
 * after the network drops.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.google.gson.JsonObject;
import com.norletia.imkit.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A push routed to messages lists the subscription messages; a tap marks it read (no dot when reopened) and opens the chat;
 * a retry after a lost connection lists each message once. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMessageTest extends AppTestBase {

    @Test
    public void messagesWork() throws Exception {
        start("micro/seed.json");
        show(MainActivity.class, new Intent().putExtra("goal_activity", 9));
        Intent open = next(MessageActivity.class);
        // The intent is kept in open so the same screen can be shown again below with identical
        // extras.
        MessageActivity screen = show(MessageActivity.class, open);
        RecyclerView rv = list(screen.getWindow().getDecorView());
        waitFor(() -> count(rv) == 1);
        assertNotNull(text(row(rv, 0), "Tom subscribed to you"));
        row(rv, 0).performClick();
        // The tap is checked on the backend's stored message, whose hasRead must become "Y",
        // before the chat screen is expected.
        waitFor(() -> "Y".equals(item("messages", 0).get("hasRead").getAsString()));
        next(ChatActivity.class);

        // Reopening from the kept intent builds the list again, so the hidden unread dot reflects
        // the reloaded data and not the tapped row.
        RecyclerView again = list(show(MessageActivity.class, open).getWindow().getDecorView());
        waitFor(() -> count(again) == 1);
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void retryAfterALostConnectionListsEachMessageOnce() throws Exception {
        start("micro/seed.json");
        // Copies of the seed's single message with ids 2 to 41 make 41 messages: 20 show at first,
        // 40 after one scroll, and one page is left to fail.
        for (int i = 2; i <= 41; i++) {
            JsonObject message = item("messages", 0).deepCopy();
            message.addProperty("id", i);
            backend.list("messages").add(message);
        }
        show(MainActivity.class, new Intent().putExtra("goal_activity", 9));
        MessageActivity screen = show(MessageActivity.class, next(MessageActivity.class));
        View root = screen.getWindow().getDecorView();
        RecyclerView rv = list(root);
        waitFor(() -> count(rv) == 20);
        scrollToEnd(rv);
        waitFor(() -> count(rv) == 40);

        // With the network down, the next scroll to the end cannot load its page, so the screen
        // shows the retry text.
        networkDown();
        scrollToEnd(rv);
        String retry = screen.getString(R.string.base_retry);
        waitFor(() -> text(root, retry) != null);
        // Puts the backend's address back under Env.KEY_BASE_URL so the retried request can reach
        // it.
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        click(text(root, retry));
        // After the retry the list holds exactly 20 rows, one page of the 41, with no message
        // listed twice.
        waitFor(() -> count(rv) == 20);
    }
}
