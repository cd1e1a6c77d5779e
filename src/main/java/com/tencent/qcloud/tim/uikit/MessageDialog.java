/*
 * Shows a bottom action sheet for one chat message, offering Retry, Delete, Save and Cancel. The
 * constructor stores the message, its list index, the clicked view and a
 * MessageLayout.OnPopActionClickListener, and records the context as owner activity when it is an
 * Activity. onCreate sizes the window, then shows or hides choices based on the message's sender,
 * status and type before wiring each button. Every button dismisses the dialog first. Retry and
 * Delete then forward to the listener, while Save checks storage permission and turns the clicked
 * view into an image through SavePhoto.
 */
package com.tencent.qcloud.tim.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.SavePhoto;

public class MessageDialog extends Dialog implements View.OnClickListener {
    private View clickView;
    private int index;
    private Context mContext;
    private MessageLayout.OnPopActionClickListener mOnPopActionClickListener;
    private MessageInfo messageInfo;

    /**
     * view is kept as clickView and is what Save turns into an image, so it should be the
     * on-screen view of messageInfo; index is only used when handing a delete back to the
     * listener.
     */
    public MessageDialog(Context context, View view, int index, MessageInfo messageInfo, MessageLayout.OnPopActionClickListener onPopActionClickListener) {
        super(context, R.style.quick_option_dialog2);
        this.mContext = context;
        this.mOnPopActionClickListener = onPopActionClickListener;
        this.messageInfo = messageInfo;
        this.index = index;
        this.clickView = view;
        // The owner activity is needed later by the permission request and by SavePhoto; with a
        // non-Activity context it stays unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_new);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full display width and 0.95 alpha give the same edge-to-edge, slightly transparent sheet
        // as the conversation delete dialog.
        lp.width = display.getWidth();
        lp.alpha = 0.95f;
        getWindow().setAttributes(lp);
        View tvRetry = findViewById(R.id.tvRetry);
        View tvDel = findViewById(R.id.tvDel);
        View tvCancel = findViewById(R.id.tvCancel);
        View tvSave = findViewById(R.id.tvSave);
        // Retry and its divider stay only for the sender's own message that failed to send.
        if (!this.messageInfo.isSelf() || (this.messageInfo.isSelf() && this.messageInfo.getStatus() != MessageInfo.MSG_STATUS_SEND_FAIL)) {
            tvRetry.setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        // Save is made visible only for image messages that did not fail to send.
        if (this.messageInfo.getStatus() != MessageInfo.MSG_STATUS_SEND_FAIL && this.messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            tvSave.setVisibility(View.VISIBLE);
        }
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
                // The failed message is passed back with true as the second argument; what that
                // flag does is decided by the listener.
                MessageDialog.this.mOnPopActionClickListener.onSendMessageClick(MessageDialog.this.messageInfo, true);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
                // The index from construction is returned with the message, so it must still match
                // the message's position when Delete is clicked.
                MessageDialog.this.mOnPopActionClickListener.onDeleteMessageClick(MessageDialog.this.index, MessageDialog.this.messageInfo);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
                // Read and write storage are requested together under request code 1, although
                // only write access is checked before saving.
                String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // requestPermissions returns before the user answers, so this click only asks, and
                // the save runs on a later click once granted.
                if (ContextCompat.checkSelfPermission(MessageDialog.this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MessageDialog.this.getOwnerActivity(), PERMISSIONS_STORAGE, 1);
                    return;
                }
                // SaveBitmapFromView captures clickView as it is currently drawn, and the success
                // toast follows. A ParseException is only printed, so in that case the user sees
                // no message.
                try {
                    SavePhoto savePhoto = new SavePhoto(MessageDialog.this.getOwnerActivity());
                    savePhoto.SaveBitmapFromView(MessageDialog.this.clickView);
                    ToastUtil.show(MessageDialog.this.mContext, "图片保存成功");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                MessageDialog.this.dismiss();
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
