// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A line of text over the video: loading, or what went wrong. */
public class TipsView extends TextView {

    private static final String NET_LOADING = "正在加载...";

    public TipsView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void showNetLoadingTipView() {
        showTip(NET_LOADING);
    }

    public void showTip(String tip) {
        setText(tip);
        setVisibility(VISIBLE);
    }

    public void hideAll() {
        setVisibility(GONE);
    }
}
