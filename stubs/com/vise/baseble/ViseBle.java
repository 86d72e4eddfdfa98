// Stands in for com.vise.baseble.ViseBle of the ViseBle library (a modified one; not served by any registry).
package com.vise.baseble;

import android.content.Context;

import com.vise.baseble.common.BleConfig;

public class ViseBle {
    private static final ViseBle instance = new ViseBle();
    private static final BleConfig config = new BleConfig();
    private Context context;

    public static ViseBle getInstance() {
        return instance;
    }

    public static BleConfig config() {
        return config;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
