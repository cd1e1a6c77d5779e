// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The activity shown on top, or null when none is alive. */
    public static Activity getTopActivity() {
        Utils.getApp();
        for (int i = Utils.ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            Activity activity = Utils.ACTIVITY_LIST.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return findResumedActivity();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(getTopActivityOrApp(), clz));
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Intent intent = new Intent(getTopActivityOrApp(), clz);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * This stub does not check that the intent resolves, so with no matching activity
     * Context.startActivity throws ActivityNotFoundException. The library's version checks first,
     * logs the problem and returns false instead of throwing.
     */
    public static void startActivity(Intent intent) {
        Context context = getTopActivityOrApp();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Context getTopActivityOrApp() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    /** Activities started before the lifecycle callbacks were registered are found through ActivityThread. */
    private static Activity findResumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) field.get(thread);
            if (activities == null) {
                return null;
            }
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                java.lang.reflect.Field paused = recordClass.getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    java.lang.reflect.Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
