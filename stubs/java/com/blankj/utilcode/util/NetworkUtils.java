// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Set;

public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new HashSet<>();
    private static NetworkType lastType;

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            NetworkType type = getNetworkType();
            if (type == lastType) {
                return;
            }
            lastType = type;
            for (OnNetworkStatusChangedListener listener : new HashSet<>(LISTENERS)) {
                if (type == NetworkType.NETWORK_NO) {
                    listener.onDisconnected();
                } else {
                    listener.onConnected(type);
                }
            }
        }
    };

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        boolean first = LISTENERS.isEmpty();
        LISTENERS.add(listener);
        if (first) {
            lastType = getNetworkType();
            Utils.getApp().registerReceiver(RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null || !LISTENERS.remove(listener)) {
            return;
        }
        if (LISTENERS.isEmpty()) {
            Utils.getApp().unregisterReceiver(RECEIVER);
        }
    }

    private static NetworkType getNetworkType() {
        NetworkInfo info = activeNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        // Here ethernet counts only when it is the active network that passed the availability
        // check above. The library checks the ethernet connection's own state first, so it reports
        // NETWORK_ETHERNET whenever ethernet is connected or connecting, whatever network is
        // active.
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_ETHERNET;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            // Here every mobile subtype not listed gives NETWORK_UNKNOWN. For such subtypes the
            // library first compares the subtype name, ignoring case, with TD-SCDMA, WCDMA and
            // CDMA2000, and reports a match as NETWORK_3G.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
