// Stand-in for the IM SDK's device id helper (com.norletia.im): a random id kept in the app's preferences.
package com.norletia.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ABCDeviceIDUtil {
    public static String getDeviceID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("abc_im_device", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
