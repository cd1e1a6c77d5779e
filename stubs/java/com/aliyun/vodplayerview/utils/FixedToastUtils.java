// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.widget.Toast;

public class FixedToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
