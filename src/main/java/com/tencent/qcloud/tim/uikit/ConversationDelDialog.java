/*
 * Shows a bottom-anchored, full-width, slightly transparent sheet asking whether to delete one
 * conversation. The caller supplies the conversation and an OnDelListener at construction, and
 * onCreate inflates the layout and wires its two buttons. Delete closes the dialog and then hands
 * the stored conversation to the listener. Cancel only closes it, so the listener never runs.
 */
package com.tencent.qcloud.tim.uikit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationDelDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ConversationInfo mConvermsationInfo;
    private OnDelListener mOnDelListener;
    private int index;

    /**
     * Receives the conversation the dialog was built with; the dialog itself deletes nothing, so
     * the actual removal is up to the implementer.
     */
    public interface OnDelListener {
        void onDel(ConversationInfo conversationInfo);
    }

    /**
     * onDelListener must be non-null, because the delete click calls it without a check; the
     * window style is the same one MessageDialog uses.
     */
    public ConversationDelDialog(Context context, int index, ConversationInfo convermsationInfo, OnDelListener onDelListener) {
        super(context, R.style.quick_option_dialog2);
        this.mContext = context;
        this.mOnDelListener = onDelListener;
        this.mConvermsationInfo = convermsationInfo;
        this.index = index;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView.
        getWindow().setGravity(Gravity.BOTTOM);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_conversation_del);
        // Width is set to the full default display width in pixels, so the sheet spans edge to
        // edge, and alpha 0.95 lets what is behind show through slightly.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.alpha = 0.95f;
        getWindow().setAttributes(lp);
        View tvDel = findViewById(R.id.tvDel);
        View tvCancel = findViewById(R.id.tvCancel);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the sheet is already closing when the
                // listener acts on the conversation.
                ConversationDelDialog.this.dismiss();
                ConversationDelDialog.this.mOnDelListener.onDel(ConversationDelDialog.this.mConvermsationInfo);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationDelDialog.this.dismiss();
            }
        });
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        super.dismiss();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
