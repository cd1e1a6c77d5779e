// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/** Title bar: back icon and left title, middle title, right title and icon. The back icon finishes the activity. */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    /**
     * The views get no layout file, icons, text or styling here, and attrs only reach
     * LinearLayout, unlike TUIKit's bar, which inflates its own layout.
     */
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftTitle = new TextView(context);
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        rightTitle = new TextView(context);
        rightIcon = new ImageView(context);
        addView(leftIcon);
        addView(leftTitle);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTitle);
        addView(rightIcon);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override
    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }

    @Override
    public ImageView getRightIcon() {
        return rightIcon;
    }

    @Override
    public TextView getMiddleTitle() {
        return middleTitle;
    }

    @Override
    public void setLeftTitleVisible(int visibility) {
        leftTitle.setVisibility(visibility);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                break;
            default:
                middleTitle.setText(title);
                break;
        }
    }
}
