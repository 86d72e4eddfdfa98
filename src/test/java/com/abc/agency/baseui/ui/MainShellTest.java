package com.abc.agency.baseui.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.AssistantListActivity;
import com.abc.agency.baseui.ui.activity.PDFPreviewActivity;
import com.abc.agency.baseui.ui.view.NoScrollViewPager;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S3: the main shell's tabs, chat badge, back twice, free-duration dialog and routing. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTestBase {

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
        Intent intent = new Intent(app, MainActivity.class).putExtra("register_user", true)
                .putExtra("goal_activity", 10).putExtra("courseId", 77);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        next(AssistantListActivity.class);

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_warn_content);
        assertTrue(content.getText().toString().contains("3hours"));

        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        main.findViewById(R.id.rb_tab_cloud).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.rb_tab_mine).performClick();
        assertEquals(3, pager.getCurrentItem());

        BGABadgeRadioButton chat = main.findViewById(R.id.rb_tab_chat);
        RxBus.get().post("AllUnRead", 120);
        waitFor(chat::isShowBadge);
        assertEquals("99+", chat.getBadgeViewHelper().getBadgeText());
        AllRead allRead = new AllRead();
        RxBus.get().register(allRead);
        chat.getBadgeViewHelper().endDragWithDismiss();
        waitFor(() -> allRead.posted);
        assertFalse(chat.isShowBadge());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/notes.pdf")));
        next(PDFPreviewActivity.class);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.back_app), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
