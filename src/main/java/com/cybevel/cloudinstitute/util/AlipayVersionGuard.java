/*
 * Gates an Alipay payment step on a version flag. Constructing a subclass with state 1 runs its
 * onSupported() from inside this constructor. Any other value shows a one-button notice dialog and
 * never calls onSupported(). Because the callback fires during the superclass constructor,
 * subclass fields with initialisers are not yet assigned when onSupported() runs.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

/**
 * AlipayVersionGuard 支付宝版本检测守卫工具类。
 */
public abstract class AlipayVersionGuard {

    /**
     * 构造时检测支付宝版本状态。
     * 版本状态为1时正常执行onSupported()回调；
     * 非1时弹出不支持的提示弹窗。
     *
     * @param context     上下文
     * @param versionState 版本状态（1=支持，非1=不支持）
     */
    public AlipayVersionGuard(Context context, int versionState) {
        // Only exactly 1 counts as supported; 0, 2 or negative values all take the dialog path.
        boolean isVersionSupported = (versionState == 1);
        if (!isVersionSupported) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("当前版本不支持支付宝，请升级新版本后重新支付");
            builder.setPositiveButton("我知道了",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            CustomDialog dialog = builder.create();
            builder.setRightTextColor(R.color.c_vallue_integration);
            dialog.show();
        }
        if (isVersionSupported) {
            onSupported();
        }
    }

    /**
     * 版本支持时的回调，子类实现此方法继续支付流程。
     */
    public abstract void onSupported();
}
