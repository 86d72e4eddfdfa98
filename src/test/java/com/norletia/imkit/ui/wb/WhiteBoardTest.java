/*
 * Opens the whiteboard from the chat's "+" menu through the fifth chat_menu entry. It checks the
 * board's width and color after taps on the side menus, one stroke's width, and that clean removes
 * every stroke. It then sends two boards through the same started intent, handing each result back
 * to the chat. The chat must show two rows, neither of them the abc_un_define_msg text. The second
 * row's cover must open VideoPreviewActivity with a URL whose file is not empty.
 */
package com.norletia.imkit.ui.wb;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.VideoPreviewActivity;
import com.norletia.livemeeting.imwblib.wbui.sketch.ABCWeikeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The whiteboard from the chat's "+" menu: tools, clean, and the recording sent to the chat, shown there as a
 * video row that plays it. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardTest extends AppTestBase {

    @Test
    public void toolsCleanAndSendToChat() throws Exception {
        start("im/seed.json");
        ChatActivity chat = chat(conversation(ConversationType.PRIVATE, 12, "Ben"));
        // After the "+" menu opens, the entry is clicked through the parent of the text view that
        // holds chat_menu[4], so reordering that array changes which entry the test opens.
        chat.findViewById(R.id.iv_add).performClick();
        ((View) text(laidOut(list(chat.findViewById(R.id.input_menu))), chat.getResources().getStringArray(R.array.chat_menu)[4]).getParent()).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        // The chat starts the whiteboard for a result with request code 4; this one
        // IntentForResult is reused below for both boards and both receiveResult calls.
        assertEquals(4, started.requestCode);
        ABCWhiteBoardActivity wb = show(ABCWhiteBoardActivity.class, started.intent);
        ABCWeikeProvider board = wb.provider;

        // Each side menu is clicked on its child 0 first and then on an item child; the provider
        // must then report width 2 after size child 1 and color 1 after color child 3.
        tap(wb, R.id.al_size, 0);
        tap(wb, R.id.al_size, 1); // big
        assertEquals(2, board.getWidth());
        tap(wb, R.id.al_color, 0);
        tap(wb, R.id.al_color, 3); // red
        assertEquals(1, board.getColor());
        // The eraser reports color -1, and reselecting the pen brings back color 1, so the last
        // picked color survives the eraser.
        tap(wb, R.id.al_eraser, 0);
        assertEquals(-1, board.getColor());
        tap(wb, R.id.al_pen, 0);
        assertEquals(1, board.getColor());

        draw(board.getSurface(), 10, 10, 60, 80);
        assertEquals(1, board.getStrokes().size());
        // The stroke keeps the width that was in force when it was drawn, 2 from the size menu.
        assertEquals(2, board.getStrokes().get(0).width);
        tap(wb, R.id.al_del, 0);
        // Child 2 of al_del must clear all strokes, not only the last one.
        tap(wb, R.id.al_del, 2); // clean
        assertTrue(board.getStrokes().isEmpty());

        draw(board.getSurface(), 20, 20, 90, 40);
        wb.findViewById(R.id.tv_wb_send).performClick();
        idle();
        assertTrue(wb.isFinishing());
        // The chat receives the whiteboard's result only through this call, with RESULT_OK and
        // null data; the same is repeated for the second board.
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, null);
        // a second whiteboard in the same chat is sent too
        ABCWhiteBoardActivity wb2 = show(ABCWhiteBoardActivity.class, started.intent);
        draw(wb2.provider.getSurface(), 30, 30, 50, 50);
        wb2.findViewById(R.id.tv_wb_send).performClick();
        idle();
        assertTrue(wb2.isFinishing());
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();

        // back in the chat each recording is a video row; tapping it plays the saved recording
        RecyclerView rows = laidOut(chat.findViewById(R.id.rv_messages));
        // One row per sent board; neither may show the abc_un_define_msg string.
        assertEquals(2, count(rows));
        assertNull(text(rows, chat.getString(R.string.abc_un_define_msg)));
        // row(rows, 1) is the second row, the board sent second.
        click(row(rows, 1).findViewById(R.id.abc_iv_msgitem_cover));
        String url = next(VideoPreviewActivity.class).getStringExtra("video_url");
        // The video_url is parsed as a Uri and its path checked on disk; File.length gives 0 for a
        // missing file, so this also fails if nothing was written there.
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
    }

    /**
     * Clicks child number icon of the view with id menuId; a missing child gives null from
     * getChildAt and so a NullPointerException.
     */
    private static void tap(Activity activity, int menuId, int icon) {
        ((ViewGroup) activity.findViewById(menuId)).getChildAt(icon).performClick();
    }

    /**
     * One down, move and up sequence at event times 0, 10 and 20 ms makes a single stroke from
     * (x1, y1) to (x2, y2); the up repeats the end point.
     */
    private static void draw(View surface, float x1, float y1, float x2, float y2) {
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
