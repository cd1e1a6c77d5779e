/*
 * A ResultReceiver that calls KeyboardUtils2.toggleSoftInput whenever the input method reports
 * that the keyboard ended up hidden.
 */
package com.cybevel.cloudinstitute.util;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

final class ToggleResultReceiver extends ResultReceiver {
    protected ToggleResultReceiver() {
        // With a null handler, onReceiveResult runs on whatever thread delivers the result, with
        // no posting to a Handler.
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Only the two hidden result codes trigger a toggle; the shown codes are ignored.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            KeyboardUtils2.toggleSoftInput();
        }
    }
}
