// Stand-in for the Aliyun player's private service (com.aliyun.private_service): only the members the app calls.
package com.aliyun.private_service;

import android.content.Context;

/** Loads the player's encrypted app file; there is no encrypted playback here, so nothing is loaded. */
public class PrivateService {

    public static void initService(Context context, String encryptedFilePath) {
    }
}
