/*
 * A bottom sharing sheet built on SharePopWindow with its own layout and an invite-code label. All
 * seven share and copy targets send their clicks to the caller's listener. Cancel dismisses and
 * then forwards its click to that listener. A release on the root view above the share_popuwindow
 * panel dismisses the sheet. setInviteCode fills the label after construction.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class ShareInviteCodePopWindow extends SharePopWindow {

    private TextView mtvInviteCode;
    private View mViewEmpty;
    private View mRootView;

    public ShareInviteCodePopWindow(Activity activity,  final View.OnClickListener viewOnclickListener, ShareBean shareBean) {
        super(activity, viewOnclickListener);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater service the constructor returns before inflating, so no content is
        // set and mtvInviteCode stays null.
        if (inflater == null)
            return;

        mRootView = inflater.inflate(R.layout.share_invite_code_popu_layout, null);
        LinearLayout shareWeixin = (LinearLayout) mRootView.findViewById(R.id.share_weixin);
        LinearLayout shareTimeline = (LinearLayout) mRootView.findViewById(R.id.share_timeline);
        LinearLayout shareQq = (LinearLayout) mRootView.findViewById(R.id.share_qq);
        LinearLayout shareQqzone = (LinearLayout) mRootView.findViewById(R.id.share_qqzone);
        LinearLayout shareWeibo = (LinearLayout) mRootView.findViewById(R.id.share_weibo);
        LinearLayout shareAppCircle = (LinearLayout) mRootView.findViewById(R.id.shareAppCircle);
        LinearLayout copyLink = (LinearLayout) mRootView.findViewById(R.id.copy_link);
        Button btnCancel = (Button) mRootView.findViewById(R.id.btn_cencel2);
        Space space = (Space) mRootView.findViewById(R.id.space2);
        mtvInviteCode = (TextView) mRootView.findViewById(R.id.tv_invite_code);

        // One listener serves every target. It receives the tapped view, which tells them apart.
        shareWeixin.setOnClickListener(viewOnclickListener);
        shareTimeline.setOnClickListener(viewOnclickListener);
        shareQq.setOnClickListener(viewOnclickListener);
        shareQqzone.setOnClickListener(viewOnclickListener);
        shareWeibo.setOnClickListener(viewOnclickListener);
        shareAppCircle.setOnClickListener(viewOnclickListener);
        copyLink.setOnClickListener(viewOnclickListener);
        // Cancel closes the sheet first, then passes its view to the same listener if one was
        // given.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (viewOnclickListener != null) {
                    viewOnclickListener.onClick(v);
                }
            }
        });

        // 设置PopupWindow的View
        this.setContentView(mRootView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置PopupWindow弹出窗体的背景
        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);
        // mRootView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top is in root-view coordinates, the same space as event.getY().
                // Example: panel top 800 and a release at y 500 dismisses; a release at y 900 does
                // not.
                int height = mRootView.findViewById(R.id.share_popuwindow).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch reaching the root view is consumed, whether or not it dismisses.
                return true;
            }
        });
    }

    public void setInviteCode(ShareBean shareBean) {
        // A null bean or an empty code leaves the label unchanged. Otherwise the code is shown
        // with the "邀请码:" prefix, so a code of ABC shows as "邀请码:ABC".
        if (shareBean == null) {
            return;
        }

        String code = shareBean.getIcode();
        if (StringUtils2.isEmpty(code)) {
            return;
        }

        mtvInviteCode.setText("邀请码:" + code);
    }
}
