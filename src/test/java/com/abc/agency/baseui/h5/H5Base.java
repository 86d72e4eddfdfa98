package com.abc.agency.baseui.h5;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import standin.backend.BackendStandIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start of the H5 tests: the backend stand-in seeded from h5/seed.json, its user signed in. */
public abstract class H5Base {
    protected Application app;
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendStandIn.start(getClass().getResourceAsStream("/h5/seed.json"));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/h5/seed.json")))
                .getAsJsonObject();
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);
        prefs.setUserMo(new Gson().fromJson(seed.get("user"), UserMo.class));
        prefs.setUserToken("token-h5");
        prefs.setUserIsLogin(true);
        prefs.setCourseDetailMo("");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Lets the backend's answers reach the main looper until done holds (5 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next screen of the given class that the app started (screens started before it are passed over). */
    protected Intent next(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Opens a screen the way its caller does: start runs on a host screen, the started intent is shown. */
    protected <A extends Activity> A open(Class<A> screen, Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return show(screen, next(screen));
    }

    /** A tap, then the main looper runs what it posted (click debouncing, dialog buttons). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds view. */
    protected static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    protected static <A extends Activity> A show(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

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

    /** The shown text view in root whose text is text. */
    protected static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The main screen with the home tab's live page shown. */
    protected MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The course form as a new course, from the start button of the live page (or of the record page). */
    protected OpenClassActivity courseForm(MainActivity main, boolean live) {
        ViewPager pager = main.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((page.findViewById(R.id.waiting_course) != null) == live) page.findViewById(R.id.fl_start_course).performClick();
        }
        return show(OpenClassActivity.class, next(OpenClassActivity.class));
    }

    protected JsonObject item(String collection, long id) {
        for (int i = 0; i < backend.list(collection).size(); i++) {
            JsonObject o = backend.list(collection).get(i).getAsJsonObject();
            if (o.get("id").getAsLong() == id) return o;
        }
        return null;
    }
}
