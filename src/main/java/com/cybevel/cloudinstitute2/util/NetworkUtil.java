package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cybevel.cloudinstitute2.app.AppContext;
import com.dorrivex.baselibrary.util.NetworkUtils2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The network state of the device, for callers without a Context at hand (the library's
 * NetworkUtils2 answers for the application).
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable(AppContext.getContext());
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /**
     * True when the device is online through the mobile network (not Wi-Fi).
     */
    public static boolean isMobileDataAllowed() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The device's IPv4 address on its network, or "127.0.0.1" when it has none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    public static String getIpAddress(Context context) {
        return getLocalIpAddress(context);
    }
}
