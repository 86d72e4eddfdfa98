package com.abc.agency.baseui.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared start of the H8 tests: the backend stand-in seeded from h8/<seed>, the seed's user signed in. */
public abstract class H8Base {
    protected Application app;
    protected BackendStandIn backend;

    protected void start(String seed) throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendStandIn.start(getClass().getResourceAsStream("/h8/" + seed));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        Object user = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/h8/" + seed)))
                .getAsJsonObject().get("user");
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);
        prefs.setUserMo(new Gson().fromJson(user.toString(), UserMo.class));
        prefs.setUserToken("token-h8");
        prefs.setUserIsLogin(true);
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    /** Lets IO answers reach the main looper until done holds (5 s at most). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screens started since the last call. */
    protected List<String> started() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        return names;
    }

    /** The first view in root that matches. */
    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The image view in root drawn from the drawable resource res. */
    protected static View imageOf(View root, int res) {
        return find(root, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == res);
    }

    /** The text view in root showing text. */
    protected static View textOf(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }
}
