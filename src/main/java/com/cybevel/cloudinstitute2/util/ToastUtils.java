/*
 * Forwards a string resource id or a text unchanged to ToastUtil.show; neither method adds any
 * behavior of its own.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;

/**
 * Another name for ToastUtil.
 */
public class ToastUtils {

    public static void showRes(Context context, int resId) {
        ToastUtil.show(context, resId);
    }

    public static void showText(Context context, CharSequence msg) {
        ToastUtil.show(context, msg);
    }
}
