package com.norletia.imkit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.util.IMUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H4 tests' start: the backend stand-in seeded from h4/seed.json, its user signed in to the app and the IM. */
public abstract class H4Base {
    protected Application app;
    protected BackendStandIn backend;
    protected UserMo me;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected final UserMo anna = user(11, "Anna");
    protected final UserMo ben = user(12, "Ben");

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendStandIn.start(getClass().getResourceAsStream("/h4/seed.json"));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/h4/seed.json")))
                .getAsJsonObject();
        me = new Gson().fromJson(seed.get("user"), UserMo.class);
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);
        prefs.setUserMo(me);
        prefs.setUserToken("token-h4");
        prefs.setUserIsLogin(true);
        IMUtil.getInstance().setUserInfo(anna); // another user first: the IM starts empty for me
        IMUtil.getInstance().setUserInfo(me);
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        backend.stop();
    }

    protected static UserMo user(long id, String name) {
        UserMo u = new UserMo();
        u.id = id;
        u.nickName = name;
        return u;
    }

    protected static ABCConversation conversation(ConversationType type, long id, String title) {
        ABCConversation c = new ABCConversation();
        c.setConversationType(type);
        c.setConversationId(String.valueOf(id));
        c.setConversationTitle(title);
        ABCIMClient.getInstance().createOrUpdateConversation(c, null);
        return c;
    }

    /** A message from someone else arrives in the conversation. */
    protected static ABCMessage receive(ABCConversation c, UserMo from, ABCMessageContent content) {
        content.setUserInfo(from);
        ABCMessage m = new ABCMessage(c.getConversationType(), c.getConversationId(), from.getUid(), content);
        ABCIMClient.getInstance().receive(m);
        return m;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the backend's answers reach the main looper until done holds (5 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next screen the app started, checked to be of the given class. */
    protected Intent next(Class<?> screen) {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Shows the screen; it is closed after the test. */
    protected <A extends Activity> A show(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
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
    protected static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    protected static RecyclerView list(View root) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView);
    }

    /** Lays the list out at a phone's size, so its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }
}
