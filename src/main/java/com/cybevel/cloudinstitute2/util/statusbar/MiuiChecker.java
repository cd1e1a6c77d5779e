/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get and judges MIUI
 * from the version-name property alone.
 */
package com.cybevel.cloudinstitute2.util.statusbar;

import java.lang.reflect.Method;

/**
 * Whether the system is Xiaomi's MIUI (by its system property "ro.miui.ui.version.name").
 */
public class MiuiChecker {

    /**
     * Any reflection failure, or a null value, yields "", so callers see no exception and treat
     * the system as not MIUI.
     */
    static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !systemProperty("ro.miui.ui.version.name").isEmpty();
    }

    /**
     * MIUI version 6 or later ("V6", "V7", ..., "V12").
     */
    public static boolean isMiui6() {
        String name = systemProperty("ro.miui.ui.version.name");
        if (!name.startsWith("V")) {
            return false;
        }
        try {
            // Example: "V10" gives true and "V5" false; "V9.5" fails to parse and gives false.
            return Integer.parseInt(name.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
