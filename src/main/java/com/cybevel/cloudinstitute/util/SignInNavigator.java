/*
 * Builds and starts intents for the sign-in screen and the phone-binding screen. Each sign-in
 * variant adds a different extra that tells that screen where to go after success: a target
 * Intent, an int destination type, or a serialized PageIntent. The toLogin and startBindMobile
 * methods only forward to these.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.data.PageIntent;
import com.cybevel.cloudinstitute.ui.activity.AssociatedPhoneActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class SignInNavigator {
    /**
     * 【启动登录界面】
     *
     * @param context
     */
    public static void startSignIn(Context context) {
        Intent intent = new Intent(context, SigInActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The sign-in screen under the name most screens call.
    public static void toLogin(Context context) {
        startSignIn(context);
    }

    public static void toLogin(Context context, int loginDestinationType) {
        startSignInWithDestinationType(context, loginDestinationType);
    }

    public static void toLogin(Context context, PageIntent pageIntent) {
        startSignInWithData(context, pageIntent);
    }

    public static void startSignInWithTarget(Context context, Intent target) {
        Intent intent = new Intent(context, SigInActivity.class);
        // The whole target Intent travels as a Parcelable extra under the key "target".
        intent.putExtra("target", target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 【通过type值控制登录界面返回页面】
     *
     * @param context
     * @param loginDestinationType
     */
    public static void startSignInWithDestinationType(Context context, int loginDestinationType) {
        Intent intent = new Intent(context, SigInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("loginDestinationType", loginDestinationType);
        context.startActivity(intent);
    }

    /**
     * 【通过在登录Activity中使用bundle传值进行登录成功后意图跳转】
     *
     * @param context
     * @param pageIntent
     */
    public static void startSignInWithData(Context context, PageIntent pageIntent) {
        Intent intent = new Intent(context, SigInActivity.class);
        Bundle bundle = new Bundle();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // PageIntent is stored with putSerializable, so it has to be Serializable.
        bundle.putSerializable("loginDestinationData", pageIntent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAssociatedPhoneBind(Context context, String newBindMobileIndicate, int intentUserId) {
        // Unlike the sign-in starters, this sets no FLAG_ACTIVITY_NEW_TASK, so the screen starts
        // in the caller's task.
        Intent intent = new Intent(context, AssociatedPhoneActivity.class);
        // When StringUtils2.isEmpty reports the indicator empty, neither extra is added, so
        // intentUserId is dropped along with it.
        if (!StringUtils2.isEmpty(newBindMobileIndicate)) {
            intent.putExtra("newBindMobileIndicate", newBindMobileIndicate);
            intent.putExtra("intentUserId", intentUserId);
        }
        context.startActivity(intent);
    }

    // Binding a mobile number under the names the sign-in screen calls.
    public static void startBindMobile(Context context) {
        startAssociatedPhone(context);
    }

    public static void startBindMobileWithTip(Context context, String newBindMobileIndicate, int intentUserId) {
        startAssociatedPhoneBind(context, newBindMobileIndicate, intentUserId);
    }

    public static void startAssociatedPhone(Context context) {
        // Passes an empty indicator and user id 0. The check in startAssociatedPhoneBind decides
        // whether either value is put in the intent.
        startAssociatedPhoneBind(context, "", 0);
    }

    /**
     * 构造包含his_id与his_name的Bundle，构造后不被使用
     *
     * @param hisId   页面id
     * @param hisName 页面名称
     */
    public static void buildHistoryBundle(Context context, int hisId, String hisName) {
        // Returns early only when the id is 0 and the name is null together. An id of 0 with a
        // name, or a null name with a nonzero id, still builds the bundle.
        if (hisId == 0 && hisName == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("his_id", hisId);
        bundle.putString("his_name", hisName);
    }
}
