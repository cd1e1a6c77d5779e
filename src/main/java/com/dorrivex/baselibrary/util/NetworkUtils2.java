/*
 * Answers connectivity questions through ConnectivityManager and shows a shared no-network prompt.
 * Both checks read the active network info. showNetworkDialog keeps one ConfirmDialog in a static
 * field, built under a lock with a double check. It clears the field when the dialog is dismissed
 * or cancelled, or when its owning Activity is finishing, so the next call builds a fresh one.
 */
package com.dorrivex.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.cybevel.cloudinstitute.R;
import com.dorrivex.baselibrary.dialog.ConfirmDialog;

public class NetworkUtils2 {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself available.
        return !(manager.getActiveNetworkInfo() == null || manager.getActiveNetworkInfo() == null) && manager.getActiveNetworkInfo().isAvailable();
    }

    /**
     * Check if there is any connectivity to a Wifi network
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when the manager or the active network info is missing.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            // Only the active network is compared, so Wi-Fi that is not the active network gives
            // false.
            return connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }

    /**
     * 防重复弹窗
     */
    private static volatile ConfirmDialog networkDialog;

    /**
     * 无网络时的提示框
     */
    public static void showNetworkDialog(final Context context) {
        // The volatile field is read once; a dialog whose owner Activity is finishing is dropped
        // so a new one is built for the current context.
        ConfirmDialog current = networkDialog;
        if (current != null) {
            Activity owner = current.getOwnerActivity();
            if (owner != null && owner.isFinishing()) {
                networkDialog = null;
            }
        }
        if (networkDialog == null) {
            // The second null check inside the lock stops two callers that both saw null from
            // building two dialogs.
            synchronized (ConfirmDialog.class) {
                if (networkDialog == null) {
                    // The dialog keeps the context of the call that created it until it is
                    // dismissed or cancelled, or until a later call finds that Activity finishing.
                    networkDialog = new ConfirmDialog(context)
                            .setTitle(context.getString(R.string.base_warm_hint))
                            .setMessage(context.getString(R.string.base_no_network_hint))
                            .setPositiveText(context.getString(R.string.base_go))
                            .setNegativeText(context.getString(R.string.base_cancel))
                            .setOnResultListener(new ConfirmDialog.OnResultListener() {
                                // Only a positive choice opens settings, using the context
                                // captured when the dialog was built; a negative choice takes no
                                // action in this listener.
                                @Override
                                public void onResult(ConfirmDialog confirmDialog, boolean confirm) {
                                    if (confirm) {
                                        SettingsLauncher.openSettings(context);
                                    }

                                }
                            });
                    // With a non-Activity context no owner is set, so the finishing check never
                    // clears the field and only dismiss or cancel does.
                    if (context instanceof Activity) {
                        networkDialog.setOwnerActivity((Activity) context);
                    }
                    networkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            networkDialog = null;
                        }
                    });
                    networkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            networkDialog = null;
                        }
                    });
                }
            }
        }
        // When a dialog already exists, that same instance is shown again rather than a second
        // one.
        networkDialog.show();
    }

}
