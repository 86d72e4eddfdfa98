package com.abc.agency.baseui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.util.IMUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tests' start (the backend stand-in from a seed resource, its user signed in) and the steps a user takes. */
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final UserMo anna = user(11, "Anna");
    protected final UserMo ben = user(12, "Ben");
    protected BackendStandIn backend;
    protected UserMo me;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts the backend stand-in from the seed resource (a path under src/test/resources) and points Env at it. */
    protected void startBackend(String seed) throws IOException {
        backend = BackendStandIn.start(getClass().getResourceAsStream("/" + seed));
        System.setProperty(Env.KEY_BASE_URL, backend.url());
    }

    /** The backend from seed, and the seed's "user" signed in as after a stored login, with no course draft and an empty IM. */
    protected void start(String seed) throws IOException {
        startBackend(seed);
        me = new Gson().fromJson(backend.store().get("user"), UserMo.class);
        SharePreferencesUtil prefs = SharePreferencesUtil.getInstance(app);
        prefs.setUserMo(me);
        prefs.setUserToken("token");
        prefs.setUserIsLogin(true);
        prefs.setCourseDetailMo("");
        IMUtil.getInstance().setUserInfo(user(0, "")); // another user first: the IM starts empty for me
        IMUtil.getInstance().setUserInfo(me);
    }

    @After
    public void closeScreensAndBackend() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        if (backend != null) backend.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the backend's answers reach the main looper until done holds (5 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap, then the main looper runs what it posted (click debouncing, dialog buttons). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The next screen of the given class that the app started (screens started before it are passed over). */
    protected Intent next(Class<?> screen) {
        idle();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Shows the screen (intent null: as the launcher starts it); it is closed after the test. */
    protected <A extends Activity> A show(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Shows the chat of the conversation. */
    protected ChatActivity chat(ABCConversation c) {
        return show(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("ABCConversation", c));
    }

    /** Opens a screen the way its caller does: start runs on a host screen, the started screen is shown. */
    protected <A extends Activity> A open(Class<A> screen, Consumer<Activity> start) {
        start.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return show(screen, next(screen));
    }

    /** The main screen with the home tab's live page shown. */
    protected MainActivity main() {
        MainActivity main = show(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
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

    /** The first view in root that matches. */
    protected static View find(View root, Predicate<View> match) {
        if (root == null || match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view in root whose text is text. */
    protected static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The tappable image in root drawn from the drawable resource res. */
    protected static View icon(View root, int res) {
        return find(root, v -> v instanceof ImageView && v.hasOnClickListeners() && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == res);
    }

    protected static RecyclerView list(View root) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView);
    }

    protected static int count(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out at a phone's size, so its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Drags the list to its end, as a user asking for more does. */
    protected static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 200);
        rv.scrollBy(0, 100000);
    }

    /** Points the app at a port where nothing listens, so its requests fail as with no network. */
    protected static void networkDown() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(Env.KEY_BASE_URL, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView rv, int position) {
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row that holds view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The item at index of a backend collection. */
    protected JsonObject item(String list, int index) {
        return backend.list(list).get(index).getAsJsonObject();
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
    protected static void receive(ABCConversation c, UserMo from, ABCMessageContent content) {
        content.setUserInfo(from);
        ABCIMClient.getInstance().receive(new ABCMessage(c.getConversationType(), c.getConversationId(), from.getUid(), content));
    }
}
