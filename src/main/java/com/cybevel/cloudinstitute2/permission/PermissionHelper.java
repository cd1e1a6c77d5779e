package com.cybevel.cloudinstitute2.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for them (explaining why first when the system suggests it) and hands
 * the user's answer to the asking screen when it is a PermissionCallback.
 */
public class PermissionHelper {

    /**
     * Request code of the app-settings screen opened for permanently denied permissions; the
     * screens check again when it returns.
     */
    public static final int SETTINGS_REQUEST_CODE = 16061;

    public interface PermissionCallback extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onEasyPermissionGranted(int requestCode, String... perms);

        void onEasyPermissionDenied(int requestCode, String... perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (perms == null) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private String rationale;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Request rationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * Granted already: the activity hears so at once. Otherwise the system asks the user,
         * after the rationale when the system says one should be shown.
         */
        public void request() {
            if (hasPermissions(activity, permissions)) {
                if (activity instanceof PermissionCallback) {
                    ((PermissionCallback) activity).onEasyPermissionGranted(requestCode, permissions);
                }
                return;
            }
            boolean explain = false;
            for (String perm : permissions) {
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
            if (explain && rationale != null && !rationale.isEmpty()) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }
    }

    /**
     * Hands the user's answer to host (an Activity or Fragment that is a PermissionCallback): all
     * granted, or the ones denied.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        if (!(host instanceof PermissionCallback) || permissions == null || grantResults == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionCallback callback = (PermissionCallback) host;
        if (denied.isEmpty() && grantResults.length > 0) {
            callback.onEasyPermissionGranted(requestCode, permissions);
        } else {
            callback.onEasyPermissionDenied(requestCode, denied.toArray(new String[0]));
        }
    }

    /**
     * When any of perms is denied for good, tells the user why it is needed and offers the app's
     * settings screen (request code SETTINGS_REQUEST_CODE).
     */
    public static void handlePermissionDenied(final Activity activity, String content, String... perms) {
        boolean permanently = false;
        for (String perm : perms) {
            permanently |= ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!permanently) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
