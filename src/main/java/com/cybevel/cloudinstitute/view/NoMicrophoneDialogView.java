/*
 * Fixes the permission name of the shared refused-permission popup, so callers give only a context
 * and the settings listener.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The refused-permission popup for the microphone.
 */
public class NoMicrophoneDialogView extends NoPermitionDialogView {

    public NoMicrophoneDialogView(@NonNull Context context, OnClickListener onClickListener) {
        super(context, "麦克风", onClickListener);
    }
}
