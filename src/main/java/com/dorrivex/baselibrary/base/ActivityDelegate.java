/*
 * Holds per-activity behaviour that BaseActivity forwards lifecycle calls to; the only work done
 * here is locking the screen to portrait on each resume. applyOrientation skips the lock on
 * Android O when the window theme is translucent or floating, which it learns by reading framework
 * theme attributes through reflection.
 */
package com.dorrivex.baselibrary.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import com.dorrivex.baselibrary.util.LogUtils;

import java.lang.reflect.Method;

/**
 * activity 委托类
 */

public class ActivityDelegate {

    protected Activity activity;

    protected boolean enabled = true;

    protected boolean lockPortrait = true;

    private int flags = 0;

    public ActivityDelegate(Activity activity) {

        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        applyOrientation();
    }

    public void applyOrientation() {
        // SDK_INT must equal O (API 26) exactly, so every other release, older or newer, goes on
        // to the portrait lock even when the window is translucent.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                isTranslucent()) {
            // Android O 上的半透明或浮动窗口不设置屏幕方向
            LogUtils.logError("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        // setRequestedOrientation runs only when the lock is on and the current request is not
        // already portrait, so repeated resumes do not issue it again.
        if (lockPortrait && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isTranslucent() {
        boolean translucent = false;
        // Any failure of the reflective lookup, such as a missing class, field or method, is
        // caught and leaves the result false, so the portrait lock is then applied.
        try {
            // 通过反射读取主题的 Window 属性，判断是否为半透明或浮动窗口
            int[] styleableAttrs = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray array = activity.obtainStyledAttributes(styleableAttrs);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            translucent = (boolean) m.invoke(null, array);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucent;
    }

}
