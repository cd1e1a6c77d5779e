/*
 * Builds a dialog whose content is a vertical column: a SignInPictureView card across the full
 * width, then a white text button that dismisses the dialog. The three setters only forward
 * sign-in data to that card. Each call to show() starts the card edge-on and turns it flat, giving
 * the flip.
 */
package com.cybevel.cloudinstitute.view.flipview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;

/**
 * The daily sign-in dialog: the sign-in card flips into view when shown, with a close button
 * under it.
 */
public class FlipSignInDialog extends Dialog {

    /**
     * The card that the setters and show() act on; getPictureView hands it out for direct use.
     */
    private final SignInPictureView mPictureView;

    public FlipSignInDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mPictureView = new SignInPictureView(context);
        root.addView(mPictureView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        // 12 dp in pixels: at a density of 2.0 this is 24 px of padding on each side, which
        // enlarges the button's tap area.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
        // A tap outside the content also closes the dialog, as the button does.
        setCanceledOnTouchOutside(true);
    }

    public void setPicData(SignInPictureData picData) {
        mPictureView.setPicData(picData);
    }

    public void setSignInDayData(CheckInData checkInData) {
        mPictureView.setSignInDayData(checkInData);
    }

    public void setSendShareFrom(String sendShareFrom) {
        mPictureView.setSendShareFrom(sendShareFrom);
    }

    public SignInPictureView getPictureView() {
        return mPictureView;
    }

    @Override
    public void show() {
        super.show();
        // At 90 degrees about the vertical axis the card is edge-on and so unseen; animating back
        // to 0 over 400 ms makes the flip, and this runs again on every show().
        mPictureView.setRotationY(90);
        mPictureView.animate().rotationY(0).setDuration(400).start();
    }
}
