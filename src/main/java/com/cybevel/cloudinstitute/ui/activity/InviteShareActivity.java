/*
 * Shows the invite page for the current user in a WebView loaded from ApiEndpoints' base URL and
 * invite path; onResume reloads it with a fresh user id. Five share buttons all send their clicks
 * to one ShareModel. Share content is requested with type "4", and a response with code 1 is
 * pushed into that model through resetShareBean. Activity results are also forwarded to the model,
 * and a bottom view is hidden while the soft keyboard is visible.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.statusbar.FlymeChecker;
import com.cybevel.cloudinstitute2.util.statusbar.MiuiChecker;
import com.cybevel.cloudinstitute2.util.statusbar.StatusBarHelper;

import java.util.HashMap;

public class InviteShareActivity extends BaseFragmentActivity {
	private int userId;
	private RelativeLayout rlTitle;
	private ImageView ivTitleBack;
	private ImageView ivCZh1Back;
	private TextView tvTab1Title;

	private LinearLayout llShareWeixin;
	private LinearLayout llShareTimeline;
	private LinearLayout llShareQQ;
	private LinearLayout llShareQZone;
	private LinearLayout llShareWeibo;

	private WebView webView;
	private ShareModel shareModel;
	private ShareBean shareBean;
	private String label;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_share);
		userId = BaseApplication.getInstance().getUserId();
		initView();
		final View ll_view = findViewById(R.id.ll_view);
		SoftKeyboardHelper.setListener(this, new SoftKeyboardHelper.VisibilityListener() {
			@Override
			public void onKeyboardShown() {
				ll_view.setVisibility(View.GONE);
			}

			@Override
			public void onKeyboardHidden() {
				ll_view.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so a sign-in made on another screen changes the uid in the
		// reloaded page.
		userId = BaseApplication.getInstance().getUserId();
		webView.loadUrl(ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid=" + String.valueOf(userId));
	}

	/**
	 * Passes mode 1, 2 or 3 to StatusBarHelper for MIUI, Flyme or API 23+ respectively and returns
	 * white. Other older systems set no mode and get the linchartset color instead.
	 */
	@Override
	protected int setTranslucentColor() {
		if (MiuiChecker.isMiui()) {
			StatusBarHelper.setStatusBarMode(this, 1);
		} else if (FlymeChecker.isFlyme()) {
			StatusBarHelper.setStatusBarMode(this, 2);
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			StatusBarHelper.setStatusBarMode(this, 3);
		} else {
			return R.color.linchartset;
		}
		return R.color.white;
	}

	private void initView() {
		ivCZh1Back = (ImageView) findViewById(R.id.zhuce1_back);
		ivCZh1Back.setImageResource(R.drawable.icon_btn_back1);

		rlTitle = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
		rlTitle.setBackgroundColor(UiUtils.getColor(R.color.white));

		webView = (WebView) findViewById(R.id.webview);
		// For user 1200 this loads baseUrl + inviteShowCode + "?uid=1200".
		webView.loadUrl(ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid=" + String.valueOf(userId));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http or https links on the base URL's host stay in the view; every other
				// link is handed to an external app.
				if (isAppPage(url)) {
					view.loadUrl(url);
				} else {
					openInBrowser(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		tvTab1Title = (TextView) findViewById(R.id.tv_title);
		tvTab1Title.setTextColor(UiUtils.getColor(R.color.black));
		tvTab1Title.setText("分享有奖");

		// This finds the same view as ivCZh1Back, since both use zhuce1_back; its clicks reach
		// onClick, which finishes the activity.
		ivTitleBack = (ImageView) findViewById(R.id.zhuce1_back);

		ivTitleBack.setOnClickListener(this);

		llShareWeixin = (LinearLayout) findViewById(R.id.share_weixin);
		llShareTimeline = (LinearLayout) findViewById(R.id.share_timeline);
		llShareQQ = (LinearLayout) findViewById(R.id.share_qq);
		llShareQZone = (LinearLayout) findViewById(R.id.share_qqzone);
		llShareWeibo = (LinearLayout) findViewById(R.id.share_weibo);

		// shareBean is still null here, so the model receives real content only when loadShareData
		// later calls resetShareBean.
		shareModel = new ShareModel(this, true, shareBean);
		llShareWeixin.setOnClickListener(shareModel);
		llShareTimeline.setOnClickListener(shareModel);
		llShareQQ.setOnClickListener(shareModel);
		llShareQZone.setOnClickListener(shareModel);
		llShareWeibo.setOnClickListener(shareModel);
		loadShareData();
	}

	/**
	 * The share_weixin case records the "wechat" label and requests share data again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zhuce1_back:
				finish();
				break;
			case R.id.share_weixin:
				label = "wechat";
				loadShareData();
				break;
		}
	}

	/**
	 * A null url returns false. Otherwise it matches the host against baseUrl's host ignoring
	 * case, and accepts only http or https.
	 */
	private boolean isAppPage(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = Uri.parse(ApiEndpoints.baseUrl).getHost();
		return host != null && host.equalsIgnoreCase(uri.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	private void openInBrowser(String url) {
		if (url == null) {
			return;
		}
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// no application can handle this link
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to ShareModel after the superclass has seen it.
		shareModel.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only a response code of 1 replaces the share content; other codes and network errors leave
	 * the previous bean in the model.
	 */
	private void loadShareData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "4");
		shareModel.requestShareData(params, new HttpUtil.HttpCallback<ShareBean>() {
			@Override
			public void onResponse(ShareBean response) {
				if (response.getCode() == 1) {
					shareBean = response;
					shareModel.resetShareBean(shareBean);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}
}
