package com.abc.agency.baseui.ui.widget;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.message.MessageActivity;
import com.norletia.imkit.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/** M7: a push routed to messages lists the subscription messages; a tap marks it read and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMessageTest extends AppTestBase {

    @Test
    public void messagesWork() throws Exception {
        start("micro/seed.json");
        show(MainActivity.class, new Intent().putExtra("goal_activity", 9));
        MessageActivity screen = show(MessageActivity.class, next(MessageActivity.class));
        RecyclerView rv = list(screen.getWindow().getDecorView());
        waitFor(() -> count(rv) == 1);
        assertNotNull(text(row(rv, 0), "Tom subscribed to you"));
        row(rv, 0).performClick();
        waitFor(() -> item("messages", 0).get("hasRead").getAsInt() == 1);
        next(ChatActivity.class);
    }
}
