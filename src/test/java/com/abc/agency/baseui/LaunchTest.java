package com.abc.agency.baseui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.SplashActivity;
import com.abc.agency.baseui.ui.TeacherGuideActivity;
import com.abc.agency.baseui.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.view.ViewPager;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * S1: launcher → agreement dialog → agree → guide → last page → login → login stored → main;
 * a stored login then goes straight past login to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void launchUpToStoredLogin() throws Exception {
        backend = BackendStandIn.start(getClass().getResourceAsStream("/h2/launch.json"));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(RuntimeEnvironment.getApplication());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TeacherGuideActivity guide = Robolectric.buildActivity(TeacherGuideActivity.class,
                next(splash, TeacherGuideActivity.class)).setup().get();

        ((ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.getImgList().get(3).performClick();
        assertTrue(prefs.getIsShowGuideActivity());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(guide, LoginActivity.class)).setup().get();

        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 250 && !login.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        next(login, MainActivity.class);
        assertTrue(prefs.getUserIsLogin());
        assertFalse(prefs.getUserToken().isEmpty());
        assertEquals(1001L, prefs.getUserMo().id);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(again, MainActivity.class);
    }

    private static Intent next(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
