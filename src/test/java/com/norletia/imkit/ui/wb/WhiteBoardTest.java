package com.norletia.imkit.ui.wb;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseui.R;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.mo.InputMenuPlugView;
import com.norletia.imkit.plug.message.ABCWhiteBoardMessage;
import com.norletia.imkit.plug.provider.ChatInputMenRegisterHelp;
import com.norletia.livemeeting.imwblib.wbui.sketch.ABCWeikeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1: the whiteboard from the chat's "+" menu: tools, clean, and the recording sent to the chat. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardTest {

    @Test
    public void toolsCleanAndSendToChat() {
        UserMo me = new UserMo();
        me.id = 7;
        me.nickName = "Teacher";
        ABCIMClient.getInstance().connect(me);
        ABCConversation conversation = new ABCConversation();
        conversation.setConversationType(ConversationType.PRIVATE);
        conversation.setConversationId("8");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        InputMenuPlugView whiteboardItem = new InputMenuPlugView(chat, conversation, me);
        whiteboardItem.setTag(4);
        whiteboardItem.setOnClickListener(new ChatInputMenRegisterHelp(chat, conversation, me));
        whiteboardItem.onClick(null);
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        ABCWhiteBoardActivity wb = Robolectric.buildActivity(ABCWhiteBoardActivity.class, started.intent).setup().get();
        ABCWeikeProvider board = wb.provider;

        tap(wb, R.id.al_size, 0);
        tap(wb, R.id.al_size, 1); // big
        assertEquals(2, board.getWidth());
        tap(wb, R.id.al_color, 0);
        tap(wb, R.id.al_color, 3); // red
        assertEquals(1, board.getColor());
        tap(wb, R.id.al_eraser, 0);
        assertEquals(-1, board.getColor());
        tap(wb, R.id.al_pen, 0);
        assertEquals(1, board.getColor());

        draw(board.getSurface(), 10, 10, 60, 80);
        assertEquals(1, board.getStrokes().size());
        assertEquals(2, board.getStrokes().get(0).width);
        tap(wb, R.id.al_del, 0);
        tap(wb, R.id.al_del, 2); // clean
        assertTrue(board.getStrokes().isEmpty());

        draw(board.getSurface(), 20, 20, 90, 40);
        wb.findViewById(R.id.tv_wb_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wb.isFinishing());
        // a second whiteboard in the same chat is sent too
        ABCWhiteBoardActivity wb2 = Robolectric.buildActivity(ABCWhiteBoardActivity.class, started.intent).setup().get();
        draw(wb2.provider.getSurface(), 30, 30, 50, 50);
        wb2.findViewById(R.id.tv_wb_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wb2.isFinishing());

        final List<ABCMessage> inChat = new ArrayList<>();
        ABCIMClient.getInstance().getMsgForUser(new String[0], ConversationType.PRIVATE, "8", 10, -1,
                new ABCResultCallback<List<ABCMessage>>() {
                    @Override
                    public void onSuccess(List<ABCMessage> messages) {
                        inChat.addAll(messages);
                    }

                    @Override
                    public void onError(ABCErrorCode errorCode) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, inChat.size());
        ABCWhiteBoardMessage sent = (ABCWhiteBoardMessage) inChat.get(0).getMessageContent();
        assertTrue(new File(Uri.parse(sent.getUrl()).getPath()).length() > 0);
    }

    private static void tap(Activity activity, int menuId, int icon) {
        ((ViewGroup) activity.findViewById(menuId)).getChildAt(icon).performClick();
    }

    private static void draw(View surface, float x1, float y1, float x2, float y2) {
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
