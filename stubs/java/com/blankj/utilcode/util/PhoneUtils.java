// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** Needs READ_PHONE_STATE; the app catches the refusal. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        TelephonyManager tm = telephony();
        if (tm == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return tm.getImei();
        }
        return tm.getDeviceId();
    }

    /** The TelephonyManager phone type (0 none, 1 GSM, 2 CDMA, 3 SIP) as text, the form the app stores. */
    public static String getPhoneType() {
        TelephonyManager tm = telephony();
        return String.valueOf(tm != null ? tm.getPhoneType() : -1);
    }

    /** Carrier name from the SIM's MCC+MNC, or the code itself when it is not one of the three Chinese carriers. */
    public static String getSimOperatorByMnc() {
        TelephonyManager tm = telephony();
        String operator = tm != null ? tm.getSimOperator() : null;
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return operator;
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
