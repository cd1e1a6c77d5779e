/*
 * Offers a single share of a ShareBean to WeChat friends. WechatShareDialog sends clicks on its
 * content views to onClick, which calls shareNow to hand the current bean to ShareUtil with scene
 * 0 and the "wechat" share text. resetShareBean swaps the bean for the next share, and nothing
 * here closes the dialog after a share.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.ShareDismissEvent;
import com.cybevel.cloudinstitute.util.ShareUtil;
import com.cybevel.cloudinstitute.view.ShareWechatPopWindow;
import com.cybevel.yidian.view.dialogs.WechatShareDialog;

import de.greenrobot.event.EventBus;

public class ShareWechatModel implements View.OnClickListener {
	protected Activity mActivity;
	private ShareWechatPopWindow shareWechatPopWindow;
	private ShareBean shareBean;
	private WechatShareDialog mShareDialog;
	private ShareUtil shareUtil;

	public ShareWechatModel(ShareBean shareBean, Activity mActivity) {
		this.shareBean = shareBean;
		this.mActivity = mActivity;
		mShareDialog = new WechatShareDialog(mActivity);
		mShareDialog.setClickListener(this);
		shareUtil = new ShareUtil(mActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_wechat:
		case R.id.ll_content:
		case R.id.share_wechat_layout:
			shareNow();
			break;
		}
	}

	/**
	 * Always shares as a web page, even when the bean carries an image.
	 */
	public void shareNow(){
		shareUtil.setShareBean(shareBean);
		shareUtil.shareWebpage(0);
		shareUtil.setShareText("wechat");
	}

	public void show() {
		mShareDialog.show();
	}

	public void resetShareBean(ShareBean shareBean){
		this.shareBean = shareBean;
	}

	public void backgroundAlpha() {
		shareWechatPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				EventBus.getDefault().post(new ShareDismissEvent());
			}
		});
	}

}
