/*
 * Every method ends in createLoadingDialog(Context, String), which builds a LoadingDialog with
 * R.style.MyDialogStyle and sets its message; the int overloads resolve the text first.
 */
package com.cybevel.cloudinstitute2.view.dialog;

import android.content.Context;

import com.cybevel.cloudinstitute.R;

/**
 * The app's waiting dialogs (LoadingDialog) under the names the screens call; only
 * showLoadingDialog also shows it.
 */
public class DialogFactory {

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.MyDialogStyle);
        dialog.setMessage(message);
        return dialog;
    }

    public static LoadingDialog createLoadingDialog(Context context, int messageRes) {
        // context.getString turns the resource into text, so a bad id fails here before any dialog
        // is built.
        return createLoadingDialog(context, context.getString(messageRes));
    }

    /**
     * This method and the four factory methods below only forward, so all of them return an
     * unshown dialog with the same style.
     */
    public static LoadingDialog createLoadingRes(Context context, int messageRes) {
        return createLoadingDialog(context, messageRes);
    }

    public static LoadingDialog createProgressDialog(Context context, int messageRes) {
        return createLoadingDialog(context, messageRes);
    }

    public static LoadingDialog createWaitDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public static LoadingDialog createLoading(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public static LoadingDialog create(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public static LoadingDialog showLoadingDialog(Context context, String message) {
        LoadingDialog dialog = createLoadingDialog(context, message);
        // The caller receives the dialog already showing and keeps it to dismiss later.
        dialog.show();
        return dialog;
    }
}
