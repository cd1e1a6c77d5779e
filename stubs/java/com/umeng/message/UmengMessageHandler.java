// Stand-in for the Umeng push SDK (com.umeng.message): only the members the app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Receives push messages; the stand-in push service never delivers any. */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
