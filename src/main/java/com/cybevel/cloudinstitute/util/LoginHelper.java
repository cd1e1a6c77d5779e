package com.cybevel.cloudinstitute.util;

import android.content.Context;

/**
 * The sign-in screen (SignInNavigator) under another name.
 */
public class LoginHelper {

    public static void toLogin(Context context) {
        SignInNavigator.toLogin(context);
    }
}
