package com.cybevel.cloudinstitute.view.flipview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.event.SharePictureEvent;

import de.greenrobot.event.EventBus;

/**
 * The day's sign-in card: the day's picture and the count of days signed in. Its share button
 * asks MainActivity to share the day's picture (SharePictureEvent).
 */
public class SignInPictureView extends FrameLayout {

    private final ImageView mPictureView;
    private final TextView mDaysText;
    private String mSendShareFrom;

    public SignInPictureView(Context context) {
        this(context, null);
    }

    public SignInPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        mPictureView = new ImageView(context);
        mPictureView.setAdjustViewBounds(true);
        card.addView(mPictureView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDaysText = new TextView(context);
        mDaysText.setTextColor(Color.BLACK);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mDaysText.setPadding(pad, pad, pad, pad);
        card.addView(mDaysText);
        TextView shareButton = new TextView(context);
        shareButton.setText("分享");
        shareButton.setTextColor(Color.WHITE);
        shareButton.setBackgroundColor(0xFF2F80ED);
        shareButton.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        shareButton.setOnClickListener(v -> share());
        card.addView(shareButton);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPicData(SignInPictureData picData) {
        if (picData != null && picData.getData() != null && !StringUtils2.isEmpty(picData.getData().getShareImgs())) {
            ImageLoader.loadWithDefaultPlaceholder(getContext(), picData.getData().getShareImgs(), mPictureView);
        }
    }

    public void setSignInDayData(CheckInData checkInData) {
        if (checkInData != null) {
            mDaysText.setText("已连续打卡 " + checkInData.getCheckInCount() + " 天");
        }
    }

    public void setSendShareFrom(String sendShareFrom) {
        mSendShareFrom = sendShareFrom;
    }

    /** MainActivity's handler shares the day's picture: it records the share on the server and opens the share sheet. */
    private void share() {
        EventBus.getDefault().post(new SharePictureEvent(mSendShareFrom));
    }

    /** The share sheet is MainActivity's (see share()): the card has no share of its own to hand results to. */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
