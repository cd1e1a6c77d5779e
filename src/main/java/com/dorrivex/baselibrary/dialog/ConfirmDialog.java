/*
 * An AlertDialog with chainable setters for the title, the message and two buttons. Each button
 * reports to the one stored listener: true for the positive button, false for the negative one.
 * The listener is read at click time, so it may be set before or after the buttons.
 */
package com.dorrivex.baselibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a confirm and a cancel button; the listener hears which was chosen.
 */
public class ConfirmDialog extends AlertDialog {

    public interface OnResultListener {
        void onResult(ConfirmDialog confirmDialog, boolean confirm);
    }

    private OnResultListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Returns this, so the setters can be chained ending in show(). This String overload sits
     * beside the inherited CharSequence one.
     */
    public ConfirmDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        setButton(BUTTON_POSITIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener set, a click only dismisses the dialog, as AlertDialog buttons
                // do.
                if (listener != null) {
                    listener.onResult(ConfirmDialog.this, true);
                }
            }
        });
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        setButton(BUTTON_NEGATIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onResult(ConfirmDialog.this, false);
                }
            }
        });
        return this;
    }

    /**
     * A later call replaces the earlier listener, and both buttons then report to the new one.
     */
    public ConfirmDialog setOnResultListener(OnResultListener listener) {
        this.listener = listener;
        return this;
    }
}
