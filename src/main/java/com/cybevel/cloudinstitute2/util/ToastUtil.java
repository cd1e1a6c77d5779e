/*
 * Builds toast text from plain messages, string resources, server results carrying rewards, or a
 * message with detail lines, and hands it to the library's ToastUtils on the main thread. Every
 * public method ends in toast(), either directly or through show, toastRes or toastReward. Only
 * showLong and showToastLong use the long duration; all others are short.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybevel.cloudinstitute2.data.Base;
import com.dorrivex.baselibrary.util.ToastUtils;

/**
 * The app's toasts under the names its screens call. Every one shows through the library's toast
 * (ToastUtils) on the main thread, whatever thread the call comes from.
 */
public class ToastUtil {

    /**
     * Bound to the main looper at class load, so any thread can post to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void toast(final CharSequence msg, final int duration) {
        // On the main thread the toast is shown at once. From any other thread it is posted and
        // shown later, after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg, duration);
                }
            });
        }
    }

    private static void toastRes(Context context, int resId, int duration) {
        // The resource is resolved on the calling thread before any post, and context must not be
        // null.
        toast(context.getApplicationContext().getString(resId), duration);
    }

    /**
     * msg (the server's message when msg is empty) followed by the experience and gold a server
     * action earned (Base.addExperienceValue / addGoldValue), e.g. "关注成功！ 经验+5 金币+2".
     */
    private static void toastReward(CharSequence msg, Base base) {
        // Example: msg "", server message "关注成功！", experience 5 and gold 2 give "关注成功！ 经验+5 金币+2".
        StringBuilder text = new StringBuilder(msg == null ? "" : msg);
        // The server's message is used only when msg is null or empty.
        if (text.length() == 0 && base != null && base.getMessage() != null) {
            text.append(base.getMessage());
        }
        if (base != null) {
            // Zero or negative rewards add nothing.
            if (base.getAddExperienceValue() > 0) {
                text.append(" 经验+").append(base.getAddExperienceValue());
            }
            if (base.getAddGoldValue() > 0) {
                text.append(" 金币+").append(base.getAddGoldValue());
            }
        }
        // Trimming drops the leading space when there is no text but there is a reward, so " 金币+2"
        // shows as "金币+2". With neither text nor reward, an empty string is passed on.
        toast(text.toString().trim(), Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        toastRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg, Base base) {
        toastReward(msg, base);
    }

    public static void showWithBase(Context context, CharSequence msg, Base base) {
        toastReward(msg, base);
    }

    public static void showSuccess(Context context, CharSequence msg, Base base) {
        toastReward(msg, base);
    }

    public static void showGoldToast(Context context, CharSequence msg, Base base) {
        toastReward(msg, base);
    }

    public static void showRewardToast(Context context, CharSequence msg, Base base) {
        toastReward(msg, base);
    }

    /**
     * The showToast, showMessage, showShort and showText names all end in show with the short
     * duration.
     */
    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    /**
     * A success or failure notice: message and any non-empty details, one per line.
     */
    public static void showToast(Context context, boolean success, CharSequence msg, Object... details) {
        StringBuilder text = new StringBuilder(msg == null ? "" : msg);
        if (details != null) {
            for (Object detail : details) {
                // Null details, and those whose String.valueOf is empty, are skipped. For example,
                // details null, "" and 3 after "保存失败" give 保存失败, a line break, then 3.
                if (detail != null && !TextUtils.isEmpty(String.valueOf(detail))) {
                    text.append('\n').append(detail);
                }
            }
        }
        // The builder itself is passed as the CharSequence. It is not changed after this, so a
        // posted toast shows the same text.
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showStatusToast(Context context, CharSequence msg, boolean success) {
        // No details are given, so the toast shows msg alone.
        showToast(context, success, msg);
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showText(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, CharSequence msg) {
        // The only route to Toast.LENGTH_LONG, which showToastLong also uses.
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, CharSequence msg) {
        showLong(context, msg);
    }

    /**
     * Thread switching already happens in toast, so this is a plain show.
     */
    public static void showFromThread(Context context, CharSequence msg) {
        show(context, msg);
    }

    /**
     * Shown through ToastUtils.show like any other toast; nothing here sets a position.
     */
    public static void showCenter(Context context, CharSequence msg) {
        show(context, msg);
    }

    /**
     * This and the success, error, failure, warning, notice, tip, info, update, result and status
     * variants below all show msg unchanged as a short toast.
     */
    public static void showSuccess(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showSuccessToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showErrorToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showFail(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showFailure(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showNotice(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showTip(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showInfoToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showUpdateToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showResultToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showStatus(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToastMessage(Context context, CharSequence msg) {
        show(context, msg);
    }
}
