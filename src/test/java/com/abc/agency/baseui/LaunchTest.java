/*
 * Walks the launch flow against the test backend seeded from launch/launch.json: the agreement
 * dialog, the guide, the login form, and a stored login that later skips the form. The first test
 * is one long sequence in which later steps rely on preferences set by earlier ones, so its steps
 * must stay in order. The second test signs a user in, posts a push text message and replays the
 * notification's saved intent over a splash that is not the task root.
 */
package com.abc.agency.baseui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.EditText;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.SplashActivity;
import com.abc.agency.baseui.ui.TeacherGuideActivity;
import com.abc.agency.baseui.ui.activity.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.view.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launcher → agreement dialog → refusing ends the process; launcher again → agree → guide → last page →
 * login (an empty or wrong password is refused) → login stored → main;
 * a stored login then goes straight past login to the main screen; a notification tapped while the app
 * runs only closes the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void launchUpToStoredLogin() throws Exception {
        startBackend("launch/launch.json");
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);

        show(SplashActivity.class, null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // Robolectric only records the kill, so the test can carry on and launch the splash a
        // second time.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(app).getNextStartedActivity());

        show(SplashActivity.class, null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Agreeing leads to the guide, and next passes over any other intents queued before it.
        TeacherGuideActivity guide = show(TeacherGuideActivity.class, next(TeacherGuideActivity.class));

        ((ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(3, false);
        idle();
        // The pager jumps to the fourth page (index 3) without animation, and tapping that page's
        // image must mark the guide as shown and open login.
        guide.getImgList().get(3).performClick();
        assertTrue(prefs.getIsShowGuideActivity());
        LoginActivity login = show(LoginActivity.class, next(LoginActivity.class));

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        // With the password empty, login is refused with a toast, nothing is started and no login
        // is stored.
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.getUserIsLogin());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The backend rejects the wrong password, so the test waits for the error toast to arrive
        // instead of asserting at once.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.getUserIsLogin());

        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives asynchronously, and the activity finishing shows that the
        // answer has been handled.
        waitFor(login::isFinishing);
        next(MainActivity.class);
        assertTrue(prefs.getUserIsLogin());
        assertFalse(prefs.getUserToken().isEmpty());
        // The stored user must carry id 1001, the id the test expects the seeded login to return.
        assertEquals(1001L, prefs.getUserMo().id);

        // With the login now stored, a new splash must lead to the main screen without passing
        // through login.
        show(SplashActivity.class, null);
        next(MainActivity.class);
    }

    @Test
    public void pushClickOverTheRunningAppOnlyClosesTheSplash() throws Exception {
        start("launch/launch.json");
        XGPushManager.handTextMessage(app, "Class starts in 10 minutes", null);
        idle();
        // The push handler posts a notification, and its content intent is the one the splash is
        // built from.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent());
        // The flag is set before setup, so that onCreate sees a splash opened over screens that
        // are already running.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        idle();
        // The splash must finish without starting anything, which leaves the running screens in
        // front.
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // This controller was not built through show, so the base class does not close it and it
        // is torn down here.
        splash.pause().stop().destroy();
    }
}
