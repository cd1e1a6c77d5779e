/*
 * Bottom sheet offering to change the user's home theme. onCreate anchors the window to the
 * bottom, widens it to the full display and makes it slightly transparent. It then inflates the
 * layout and wires two buttons. The change button opens UserHomeThemeActivity from the stored
 * context and then dismisses the sheet, while cancel only dismisses it.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.UserHomeThemeActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public class UserThemeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private MessageLayout.OnPopActionClickListener mOnPopActionClickListener;
    private int userId;

    public UserThemeDialog(Context context, int id) {
        super(context, R.style.quick_option_dialog2);
        mContext = context;
        userId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // The platform only accepts a window feature request before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_theme);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is set to the display width in pixels and alpha to 0.95, so the sheet spans edge
        // to edge and is slightly see-through.
        lp.width = d.getWidth();
        lp.alpha = 0.95f;
        getWindow().setAttributes(lp);
        View tvChange = findViewById(R.id.tvChange);
        View tvCancel = findViewById(R.id.tvCancel);

        // The activity is started before dismiss so the navigation happens even though the sheet
        // closes right after.
        tvChange.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, UserHomeThemeActivity.class);
            mContext.startActivity(intent);
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
