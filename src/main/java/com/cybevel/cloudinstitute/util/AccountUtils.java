package com.cybevel.cloudinstitute.util;

import android.content.Context;

/**
 * The account screens a user must pass first: sign-in, and binding a mobile number.
 */
public class AccountUtils {

    public static void toLogin(Context context) {
        SignInNavigator.toLogin(context);
    }

    public static void toBindMobile(Context context) {
        SignInNavigator.startAssociatedPhone(context);
    }
}
