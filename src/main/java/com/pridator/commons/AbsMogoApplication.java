/*
 * Holds the running application in a static field set in onCreate, so getApp() returns null until
 * the application's onCreate has run.
 */
package com.pridator.commons;

import android.app.Application;

/**
 * Base class of the host's application; modules reach the running application through getApp().
 */
public abstract class AbsMogoApplication extends Application {

    private static AbsMogoApplication sApp;

    public static AbsMogoApplication getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }
}
