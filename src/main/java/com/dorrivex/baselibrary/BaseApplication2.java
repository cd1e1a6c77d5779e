package com.dorrivex.baselibrary;

import android.app.Application;
import android.content.Context;

/**
 * The library's view of the running Application; the app's Application extends it.
 */
public class BaseApplication2 extends Application {

    private static BaseApplication2 instance;

    public static BaseApplication2 getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
