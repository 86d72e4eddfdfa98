package com.abc.agency.baseui;

import com.abc.agency.baseapi.BaseApiApp;

/**
 * The application (on the API layer's BaseApiApp). Keeps the one instance and whether the main
 * screen is alive.
 */
public class App extends BaseApiApp {
    private static App instance;
    private boolean mainCreated;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setMainCreate() {
        mainCreated = true;
    }

    public void setMainDestory() {
        mainCreated = false;
    }
}
