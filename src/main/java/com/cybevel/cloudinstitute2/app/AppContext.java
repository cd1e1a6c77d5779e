package com.cybevel.cloudinstitute2.app;

import android.content.Context;

import com.dorrivex.baselibrary.BaseApplication2;

/**
 * The running Application, for helpers that have no Context of their own.
 */
public class AppContext {

    public static Context getInstance() {
        return BaseApplication2.getInstance();
    }

    public static Context getContext() {
        return BaseApplication2.getInstance();
    }
}
