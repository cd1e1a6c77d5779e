/*
 * Callback that reports either an auth code URL string to show or a failure.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:授权码回调
 */

public interface AuthCodeCallback {
    void onShowAuthCode(String authCodeUrl);

    void onFailed();
}
