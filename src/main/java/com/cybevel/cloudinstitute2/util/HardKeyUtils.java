/*
 * Returns true when KeyCharacterMap.deviceHasKey reports no hardware Back key, no Home key, or
 * neither.
 */
package com.cybevel.cloudinstitute2.util;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * 对设备硬件键判断工具类
 */
public class HardKeyUtils {
    
    /**
     * 检查是否缺少home键或返回键
     * @return
     */
    public static boolean hasMissingHardKeys() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        return !(hasBackKey && hasHomeKey);
    }
}
