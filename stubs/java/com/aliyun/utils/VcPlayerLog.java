// Stand-in for the Aliyun player utilities (com.aliyun.utils): only the members the app calls.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
