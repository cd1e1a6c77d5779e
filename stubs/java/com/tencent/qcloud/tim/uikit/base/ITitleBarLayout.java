// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.base;

import android.widget.ImageView;
import android.widget.TextView;

public interface ITitleBarLayout {

    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setLeftIcon(int resId);

    void setRightIcon(int resId);

    ImageView getRightIcon();

    TextView getMiddleTitle();

    void setLeftTitleVisible(int visibility);

    void setTitle(String title, POSITION position);
}
