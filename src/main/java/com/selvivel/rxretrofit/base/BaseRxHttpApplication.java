/*
 * Stores the application context in a static field when the app starts. getContext returns null
 * until onCreate has run, so library code calling it earlier fails.
 */
package com.selvivel.rxretrofit.base;

import android.app.Application;
import android.content.Context;

/**
 * Description 网络库的 Application，向库内各处提供全局 Context
 */
public class BaseRxHttpApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
