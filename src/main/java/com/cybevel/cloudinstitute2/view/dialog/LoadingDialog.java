/*
 * Shows a modal waiting dialog built from the dialog_wait layout with one message text. It is not
 * cancelable, yet a back press closes it, and on tablets its window width is capped.
 */
package com.cybevel.cloudinstitute2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 等待dialog
 */
public class LoadingDialog extends Dialog {
	private TextView messageText;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setupView(context);
	}

	@Override
	public void onBackPressed() {
		// With setCancelable(false) the base call does not cancel the dialog, so this explicit
		// dismiss is what closes it on back.
		super.onBackPressed();
		this.dismiss();
	}

	private void setupView(Context context) {
		this.setCancelable(false);
		// The window feature must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
		messageText = (TextView) dialogView.findViewById(R.id.waiting_tv);
		setContentView(dialogView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (DensityUtil.isTablet()) {
			// 平板上将窗口宽度限制为360dp
			int dialogWidth = DensityUtil.dpToPx(360f);
			int screenWidth = DensityUtil.getScreenWidth();
			// Example: if 360dp converts to 720px, a 1200px-wide screen gets a 720px window, while
			// a screen 720px wide or narrower keeps the default width.
			if (dialogWidth < screenWidth) {
				WindowManager.LayoutParams p = getWindow().getAttributes();
				p.width = dialogWidth;
				getWindow().setAttributes(p);
			}
		}
	}

	/**
	 * 设置显示信息
	 */
	public void setMessage(int resid) {
		messageText.setText(resid);
	}

	/**
	 * 设置显示信息
	 */
	public void setMessage(String message) {
		messageText.setText(message);
		// An empty message also hides the text view.
		if (StringUtils2.isEmpty(message)) {
			messageText.setVisibility(View.GONE);
		}
	}

}
