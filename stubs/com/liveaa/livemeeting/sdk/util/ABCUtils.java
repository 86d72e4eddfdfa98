// Stand-in for the live-meeting SDK's ABCUtils (proprietary, not available): shows a short toast.
package com.liveaa.livemeeting.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ABCUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
