/*
 * Shows an HTML introduction passed in through the launching Intent inside a WebView, or an
 * empty-state layout when no text was passed. onCreate reads the two extras, configures the
 * WebView, then loads the first non-empty extra as inline HTML; if both are empty it hides the
 * WebView and shows the no-data message instead.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ExamPointIntrodutionBinding;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class ExamPointIntrodutionActivity extends DataBindingBaseActivity<ExamPointIntrodutionBinding> {
	private String introduction;
	private String intro;

	private void readIntentExtras() {
		// The key "introdution" is read exactly as spelled, so a sender must use the same key;
		// "intro" is only used when this value is empty.
		introduction = getIntent().getStringExtra("introdution");
		intro = getIntent().getStringExtra("intro");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("书本介绍");
		readIntentExtras();
		// Settings are applied before loadData so the page is rendered with them from its first
		// load.
		configWebView(binding.webView);
		// Example: introduction empty and intro "<p>x</p>" gives page = intro; if both are empty,
		// control goes to the else branch.
		String page = !StringUtils2.isEmpty(introduction) ? introduction : intro;
		if (!StringUtils2.isEmpty(page)) {
			binding.webView.setVisibility(View.VISIBLE);
			binding.errorLayout.setVisibility(View.GONE);
			// loadData takes the HTML text itself rather than a URL; the charset in the MIME type
			// makes non-ASCII text decode as UTF-8.
			binding.webView.loadData(page, "text/html; charset=UTF-8", "utf-8");
		} else {
			binding.webView.setVisibility(View.GONE);
			binding.errorLayout.setVisibility(View.VISIBLE);
			binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
			binding.errorLayout.setErrorMessage("暂无介绍");
		}
	}

	@SuppressWarnings("deprecation")
	private void configWebView(WebView webView) {
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setBlockNetworkImage(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setDrawingCacheEnabled(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Scripts in the loaded HTML reach the JavaScriptinterface object under the global name
		// "android"; this relies on JavaScript being enabled above.
		webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// setLayerType exists only from API 11, so older devices skip the software-layer request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// setMixedContentMode exists only from API 21; below that the call is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// densityDpi is the screen's dots per inch, and 120, 160 and 240 are Android's standard
		// low, medium and high buckets; each matched value picks a default zoom, and any other
		// density, for example 480, falls through to MEDIUM.
		int mDensity = dm.densityDpi;
		if (mDensity == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_exampoint_introdution;
	}
}
