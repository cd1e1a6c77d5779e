/*
 * Shows messages through a custom toast layout, always using the application context from
 * BaseApplication2. The Toast and its message TextView sit in static fields that makeToast fills.
 * On Android O and newer every call builds a new toast; on older releases the existing toast is
 * reused and only its text and duration change.
 */
package com.dorrivex.baselibrary.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.baselibrary.BaseApplication2;
import com.cybevel.cloudinstitute.R;

public class ToastUtils {

    private static Toast mToast;

    private static TextView mMessageView;

    private static void makeToast(Context context, CharSequence msg, int duration) {
        // Overwrites both static fields, so the earlier toast is no longer held here.
        mToast = new Toast(context);
        //new 全局的Toast
        //获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //由layout文件创建一个View对象
        View layout = inflater.inflate(R.layout.transient_notification, null);

        mMessageView = (TextView) layout.findViewById(R.id.message);
        mMessageView.setText(msg);
        mToast.setView(layout);
        //显示时间 宏
        mToast.setDuration(duration);
    }

    /**
     * 吐丝展示的方法
     */
    public static void show(CharSequence msg, int duration) {
        Context context = BaseApplication2.getInstance().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeToast(context, msg, duration);
        } else {
            // The first call on an older release, or a call after the field was reset, builds the
            // toast.
            if (null == mToast) {
                makeToast(context, msg, duration);
            } else {
                if (null != mMessageView) {
                    //设置文本
                    mMessageView.setText(msg);
                    mToast.setDuration(duration);
                } else {
                    // 文本控件丢失时重建 Toast
                    mToast = null;
                    // With mToast now null the recursive call takes the build branch, so it
                    // recurses only once.
                    show(msg, duration);
                }
            }
        }
        //setGravity 方法用于设置位置，此处为居中显示
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
