package com.abc.agency.baseui.ui.widget;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norletia.imkit.util.IMUtil;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start of the H6 tests: the backend stand-in seeded from h6/seed.json, its user signed in. */
public abstract class H6Base {
    protected Application app;
    protected BackendStandIn backend;

    protected void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendStandIn.start(getClass().getResourceAsStream("/h6/seed.json"));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/h6/seed.json")))
                .getAsJsonObject();
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);
        UserMo user = new Gson().fromJson(seed.get("user"), UserMo.class);
        prefs.setUserMo(user);
        IMUtil.getInstance().setUserInfo(user);
        prefs.setUserToken("token-h6");
        prefs.setUserIsLogin(true);
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected JsonObject item(String list, int index) {
        return backend.list(list).get(index).getAsJsonObject();
    }

    protected static View find(View root, Predicate<View> match) {
        if (root == null || match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    }

    protected static RecyclerView list(View root) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView);
    }

    protected static int count(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView rv, int position) {
        layout(rv, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list to its end, as a user asking for more does. */
    protected static void scrollToEnd(RecyclerView rv) {
        layout(rv, 200);
        rv.scrollBy(0, 100000);
    }
}
