/*
 * Exercises the main screen's shell: the bottom tabs, the chat tab's unread badge, the
 * free-duration warning, routing from launch extras and from a viewed file, and the double back
 * press. The first test seeds the IM with three unread messages across two conversations before
 * building the screen. It keeps the controller so that a new intent can be delivered later. The
 * second test stores a login flag and token but no user, and expects the screen to lead to login
 * and clear both.
 */
package com.abc.agency.baseui.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.KeyEvent;
import android.widget.TextView;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.AssistantListActivity;
import com.abc.agency.baseui.ui.activity.LoginActivity;
import com.abc.agency.baseui.ui.activity.PDFPreviewActivity;
import com.abc.agency.baseui.ui.view.NoScrollViewPager;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.TabConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell's tabs, chat badge (the IM's unread count; dragged away, all read), back twice,
 * free-duration dialog and routing; with no stored user it leads back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTestBase {

    /**
     * Records whether anything was posted to the MAKE_ALL_READ tag on the bus; it is registered
     * only just before the badge is dragged away.
     */
    public static class AllRead {
        boolean posted;

        @Subscribe(tags = {@Tag("MAKE_ALL_READ")})
        public void onAllRead(Object o) {
            posted = true;
        }
    }

    @Test
    public void shellWorks() throws Exception {
        start("shell/main.json");
        // One private message plus two group messages give an unread total of 1 + 2 = 3, which the
        // chat badge must show.
        receive(conversation(ConversationType.PRIVATE, 12, "Ben"), ben, new ABCTextMessage("Hello"));
        ABCConversation group = conversation(ConversationType.GROUP, 30, "Class 1");
        receive(group, ben, new ABCTextMessage("Homework?"));
        receive(group, ben, new ABCTextMessage("Page 12"));
        // The goal_activity 10 and courseId 77 extras must route to the assistant list on start,
        // which is checked right after setup.
        Intent intent = new Intent(app, MainActivity.class).putExtra("register_user", true)
                .putExtra("goal_activity", 10).putExtra("courseId", 77);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        next(AssistantListActivity.class);

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_warn_content);
        // The warning text must contain 3 followed by the hour unit string.
        assertTrue(content.getText().toString().contains("3" + main.getString(R.string.hour_time)));

        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        main.findViewById(R.id.rb_tab_cloud).performClick();
        // On the pager, the cloud tab is page 1 and the mine tab is page 3.
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.rb_tab_mine).performClick();
        assertEquals(3, pager.getCurrentItem());

        BGABadgeRadioButton chat = main.findViewById(R.id.rb_tab_chat);
        waitFor(chat::isShowBadge);
        assertEquals("3", chat.getBadgeViewHelper().getBadgeText());
        // A bus post of 120 overrides the IM's count, and the badge shows it as 99+.
        RxBus.get().post("AllUnRead", 120);
        idle();
        assertEquals("99+", chat.getBadgeViewHelper().getBadgeText());
        AllRead allRead = new AllRead();
        RxBus.get().register(allRead);
        // Dragging the badge away must post MAKE_ALL_READ, and once the looper runs the badge is
        // hidden and no conversation row shows an unread mark.
        chat.getBadgeViewHelper().endDragWithDismiss();
        waitFor(() -> allRead.posted);
        idle();
        assertFalse(chat.isShowBadge());
        View chatTab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabConversationFragment) chatTab = f.getView();
        }
        // The list is laid out so that its rows exist as views for the unread search, and both
        // seeded conversations must be listed.
        RecyclerView conversations = laidOut(chatTab.findViewById(R.id.recycler_view));
        assertEquals(2, count(conversations));
        assertNull(find(conversations, v -> v.getId() == R.id.tv_unread && v.getVisibility() == View.VISIBLE));

        // newIntent delivers a file view to the running screen, which must then start the PDF
        // preview.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/notes.pdf")));
        next(PDFPreviewActivity.class);

        // The first back press only shows the press-again toast and keeps the task in front, while
        // the second moves the task to the back.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.back_app), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void noStoredUserLeadsBackToLogin() throws Exception {
        startBackend("shell/main.json");
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);
        // A login flag and token with no stored user must be treated as signed out.
        prefs.setUserIsLogin(true);
        prefs.setUserToken("token");
        show(MainActivity.class, null);
        next(LoginActivity.class);
        // Both the login flag and the token are cleared on the way to login.
        assertFalse(prefs.getUserIsLogin());
        assertTrue(prefs.getUserToken().isEmpty());
    }
}
