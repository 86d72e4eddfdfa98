// Stand-in for blankj utilcode's ToastUtils (com.blankj:utilcode is served only for AndroidX):
// shows a real short Toast on the main thread.
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(int resId) {
        showShort(app().getString(resId));
    }

    public static void showShort(final CharSequence text) {
        Runnable show = () -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The running application, as blankj's Utils finds it when it was not initialised. */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
