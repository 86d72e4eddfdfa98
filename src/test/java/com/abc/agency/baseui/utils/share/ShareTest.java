/*
 * Shares a class from ClassDetailActivity through the share dialog and plays each share app's
 * callback screen under Robolectric. The share helper taps the share icon and a dialog entry, then
 * returns the next started activity, or null when nothing started. The install helper registers a
 * package with the shadow package manager so the app sees that share app as present. The test runs
 * QQ (absent), WeChat and Weibo in that order, each depending on the packages installed so far.
 */
package com.abc.agency.baseui.utils.share;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ClassDetailActivity;
import com.norletia.famous.room.WBShareActivity;
import com.norletia.famous.room.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class is shared through ShareDialog; the share app comes back through WXEntryActivity / WBShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

    /** Taps the title bar's share icon, then the target in the share dialog; returns the screen started. */
    private Intent share(View screen, int target) {
        icon(screen, R.drawable.share).performClick();
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(target)));
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each call sees
        // only what this share started.
        return shadowOf(app).getNextStartedActivity();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Only the package name is set on the PackageInfo; nothing else about the app is
        // registered.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void classIsSharedAndTheShareAppAnswers() throws Exception {
        start("share/share.json");
        View screen = open(ClassDetailActivity.class, a -> ClassDetailActivity.startClassDetailActivity(a, 1, 5))
                .getWindow().getDecorView();
        // Waiting for the class title makes sure the share content has loaded before the icon is
        // tapped.
        waitFor(() -> text(screen, "Algebra for Grade 7") != null);

        // No QQ on the device: the share stops with a toast.
        assertNull(share(screen, R.string.share_to_qq));
        assertEquals(app.getString(R.string.noInstall), ShadowToast.getTextOfLatestToast());

        // With the WeChat package present, the share must start WXEntryActivity.
        install("com.tencent.mm");
        Intent wechat = share(screen, R.string.share_to_wechat);
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // Clearing earlier toasts means the next check sees only the toast raised by the callback
        // screen.
        ShadowToast.reset();
        // setup() takes the callback screen through creation and resume; it must finish itself and
        // report success by toast.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get().isFinishing());
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        install("com.sina.weibo");
        Intent weibo = share(screen, R.string.share_to_weibo);
        // Checked first so a share that started nothing fails here and not inside getComponent.
        assertNotNull(weibo);
        assertEquals(WBShareActivity.class.getName(), weibo.getComponent().getClassName());
        ShadowToast.reset();
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }
}
