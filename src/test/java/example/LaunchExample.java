/*
 * Starts BackendStandIn from a seed JSON file and puts its URL in the Env.KEY_BASE_URL system
 * property before SplashActivity is built, then idles the main looper so the launch flow runs. If
 * a dialog is showing afterwards, its texts are printed over the splash. Otherwise the activity
 * the splash started is built from that same intent, idled and printed. The backend is stopped at
 * the end.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.Env;
import com.abc.agency.baseui.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;

import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric hosts the app. Starts the backend stand-in with a seed
 * (-Dseed=FILE, default the example seed), launches SplashActivity as the launcher does, lets the
 * launch flow run and prints the screen that shows and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void start() throws Exception {
        // A -Dseed value replaces the default path; relative paths resolve against the working
        // directory.
        String seed = System.getProperty("seed", "src/test/resources/example/seed.json");
        BackendStandIn backend = BackendStandIn.start(new FileInputStream(seed));
        // Set before the splash activity is built, so any read of this property during launch gets
        // the backend's URL.
        System.setProperty(Env.KEY_BASE_URL, backend.url());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Screen: dialog over " + splash.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView());
        } else {
            // This branch needs the splash to have started an activity with an explicit component;
            // that class is loaded by name and built with the same intent, so its extras reach it.
            android.content.Intent intent = shadowOf(splash).getNextStartedActivity();
            Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + next.getClass().getSimpleName());
            print(next.getWindow().getDecorView());
        }
        backend.stop();
    }

    /**
     * Walks the tree depth first in child order and prints each non-empty TextView; a view that is
     * not VISIBLE is skipped with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
