/*
 * A full-width dialog at the bottom of the screen that offers a single WeChat share entry. The
 * constructor inflates the layout and positions the window. setClickListener then attaches one
 * caller-supplied listener to the icon, its row and the content area.
 */
package com.cybevel.yidian.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

/**
 * 描述: 微信分享弹框
 */
public class WechatShareDialog extends Dialog {
    private Context context;
    private View rootView;
    private LinearLayout wechatLayout;
    private ImageView wechatIcon;
    private LinearLayout contentLayout;
    /**
     * This field is public and is also set by setClickListener. Assigning it directly attaches
     * nothing to the views.
     */
    public View.OnClickListener clickListener;
    private View emptyView;

    public WechatShareDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public WechatShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;

        initViews();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // A null argument is ignored, leaving any earlier listener on the views. The three views
        // share one listener, which can tell them apart by the clicked view.
        if (clickListener == null) {
            return;
        }
        this.clickListener = clickListener;
        wechatIcon.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
    }

    /**
     * This method is public and called from the constructor. Calling it again inflates a fresh
     * root and replaces the content, and the new views carry none of the listeners set before. On
     * an early return the view fields stay null, and setClickListener would then fail.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        rootView = inflater.inflate(R.layout.share_wechat_pop_window, null);
        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);

        wechatLayout = (LinearLayout) rootView.findViewById(R.id.share_wechat_layout);
        wechatIcon = (ImageView) rootView.findViewById(R.id.iv_wechat);
        contentLayout =  (LinearLayout) rootView.findViewById(R.id.ll_content);
        emptyView = rootView.findViewById(R.id.viewEmpty);

    }

}
