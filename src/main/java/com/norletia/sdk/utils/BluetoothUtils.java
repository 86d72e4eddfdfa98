/*
 * Lazily creates a single instance, synchronised on the class. It keeps the application context,
 * so later calls ignore the context they pass.
 */
package com.norletia.sdk.utils;

import android.content.Context;

/**
 * Bluetooth helper, made once for the app.
 */
public class BluetoothUtils {
    private static BluetoothUtils instance;
    private final Context context;

    private BluetoothUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BluetoothUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothUtils(context);
        }
        return instance;
    }
}
