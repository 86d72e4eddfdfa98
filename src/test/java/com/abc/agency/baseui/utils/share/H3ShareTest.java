package com.abc.agency.baseui.utils.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ClassDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.norletia.famous.room.WBShareActivity;
import com.norletia.famous.room.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.function.Predicate;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X2: a class is shared through ShareDialog; the share app comes back through WXEntryActivity / WBShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class H3ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private View text(View root, int res) {
        return find(root, v -> v instanceof TextView && app.getString(res).equals(((TextView) v).getText().toString()));
    }

    /** Taps the title bar's share icon, then the target in the share dialog; returns the screen started. */
    private Intent share(ClassDetailActivity screen, int target) {
        find(screen.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog.getWindow().getDecorView(), target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void classIsSharedAndTheShareAppAnswers() throws Exception {
        backend = BackendStandIn.start(getClass().getResourceAsStream("/h3/share.json"));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        Object user = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/h3/share.json")))
                .getAsJsonObject().get("user");
        SharePreferencesUtil.getInstance(app).setUserMo(new Gson().fromJson(user.toString(), UserMo.class));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassDetailActivity.startClassDetailActivity(host, 1, 5);
        ClassDetailActivity screen = Robolectric.buildActivity(ClassDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 250 && find(screen.getWindow().getDecorView(), v -> v instanceof TextView
                && "Algebra for Grade 7".equals(((TextView) v).getText().toString())) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No QQ on the device: the share stops with a toast.
        assertNull(share(screen, R.string.share_to_qq));
        assertEquals(app.getString(R.string.noInstall), ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        Intent wechat = share(screen, R.string.share_to_wechat);
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        ShadowToast.reset();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get().isFinishing());
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        install("com.sina.weibo");
        Intent weibo = share(screen, R.string.share_to_weibo);
        assertNotNull(weibo);
        assertEquals(WBShareActivity.class.getName(), weibo.getComponent().getClassName());
        ShadowToast.reset();
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }
}
