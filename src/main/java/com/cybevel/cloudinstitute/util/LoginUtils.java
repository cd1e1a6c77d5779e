/*
 * Opens the sign-in screen through SignInNavigator; the second overload also hands on a
 * destination type.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

/**
 * The sign-in screen (SignInNavigator) under another name.
 */
public class LoginUtils {

    public static void toLogin(Context context) {
        SignInNavigator.toLogin(context);
    }

    /**
     * The destination type is passed on unchanged; its meaning belongs to SignInNavigator.
     */
    public static void toLogin(Context context, int loginDestinationType) {
        SignInNavigator.toLogin(context, loginDestinationType);
    }
}
