package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CustomerServiceData;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * The floating customer service button. A tap asks the server for a service agent of the entrance
 * type set on it and opens the chat with that agent; a signed-out user is sent to sign in first
 * (entrance types 0 and 1 come back to the service after signing in). A badge shows the unread
 * messages of the last agent's conversation.
 */
public class CustomerServiceBtnView extends FrameLayout {

    private final TextView mUnReadText;
    private int mEntranceType;
    private OnLoadListener mOnLoadListener;
    private OnClickListener mExtraClickListener;

    public CustomerServiceBtnView(Context context) {
        this(context, null);
    }

    public CustomerServiceBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerServiceBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView label = new TextView(context);
        label.setText("客服");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF2F80ED);
        label.setBackground(circle);
        int size = DensityUtil.dp2px(48);
        addView(label, new LayoutParams(size, size, Gravity.CENTER));

        mUnReadText = new TextView(context);
        mUnReadText.setTextColor(Color.WHITE);
        mUnReadText.setTextSize(10);
        mUnReadText.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        mUnReadText.setBackground(badge);
        mUnReadText.setVisibility(GONE);
        int badgeSize = DensityUtil.dp2px(16);
        addView(mUnReadText, new LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));

        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExtraClickListener != null) {
                    mExtraClickListener.onClick(v);
                }
                openService();
            }
        });
    }

    /**
     * The type of entrance the service request is made from (sent to the server as "type").
     */
    public void setEntranceType(int entranceType) {
        mEntranceType = entranceType;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * The listener runs on each tap, before the service is opened.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mExtraClickListener = listener;
    }

    /**
     * Shows the unread count of the conversation with the given agent; none (or no agent yet)
     * hides the badge.
     */
    public void updateUnReadNum(String customerId) {
        int unread = 0;
        if (!TextUtils.isEmpty(customerId)) {
            for (ConversationInfo info : ConversationManagerKit.getInstance().getProvider().getDataSource()) {
                if (customerId.equals(info.getId())) {
                    unread = info.getUnRead();
                    break;
                }
            }
        }
        if (unread > 0) {
            mUnReadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
            mUnReadText.setVisibility(VISIBLE);
        } else {
            mUnReadText.setVisibility(GONE);
        }
    }

    private void openService() {
        if (!BaseApplication.getInstance().isLoggedIn()) {
            // The sign-in screen reopens the service: destination 5 for type 0, 4 for type 1.
            if (mEntranceType == 0) {
                SignInNavigator.toLogin(getContext(), 5);
            } else if (mEntranceType == 1) {
                SignInNavigator.toLogin(getContext(), 4);
            } else {
                SignInNavigator.startSignIn(getContext());
            }
            return;
        }
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoading();
        }
        new CustomerServiceModel().requestService(mEntranceType, 0, new CustomerServiceModel.OnCustomerServiceListener() {
            @Override
            public void onFailure(String msg) {
                if (mOnLoadListener != null) {
                    mOnLoadListener.onLoadFinish();
                }
                ToastUtil.show(getContext(), msg);
            }

            @Override
            public void onSuccess(CustomerServiceData data) {
                if (mOnLoadListener != null) {
                    mOnLoadListener.onLoadFinish();
                }
                ImManager.startKefuChat(getContext(), data.getData().getCustomerId(), data.getData().getCustomerName());
            }
        });
    }

    public interface OnLoadListener {
        void onLoading();

        void onLoadFinish();
    }
}
