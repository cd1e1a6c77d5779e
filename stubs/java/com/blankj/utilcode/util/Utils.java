// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    /** Activities alive in this process, the latest resumed last. */
    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Application app) {
        // Only the first non-null application is kept, so a later call with a different
        // application is ignored. In the library, such a call replaces the stored application.
        if (sApplication == null && app != null) {
            sApplication = app;
            app.registerActivityLifecycleCallbacks(LIFECYCLE);
        }
    }

    /** The application, found through ActivityThread when init was never called. */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app != null) {
                init((Application) app);
                return sApplication;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    private static void setTop(Activity activity) {
        ACTIVITY_LIST.remove(activity);
        ACTIVITY_LIST.addLast(activity);
    }
}
