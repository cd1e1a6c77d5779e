/*
 * Shows a screen that renders an HTML string and an optional title, both passed in the launching
 * Intent, inside a progress web view. onCreate reads the extras first, records an analytics event
 * only when fromType is 1, then binds the view.
 */
package com.cybevel.cloudinstitute.ui.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.WebViewTextBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class WebHtmlActivity extends DataBindingBaseActivity<WebViewTextBinding> {
    private ProgressWebView webView;
    private String html;
    private String title;

    /**
     * Stays 0 when the intent or extra is missing, so no event is recorded.
     */
    private int fromType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_text;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads html and title from these fields.
        loadIntentExtras();
        if (fromType == 1) {
            XiaoxiAnalytics.recordXiaoxiEvent("testexperience_videodetail_contentpage");
        }
        initViews();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            html = intent.getStringExtra("webHtml");
            title = intent.getStringExtra("title");
            fromType = intent.getIntExtra("fromType", 0);
        }
    }

    private void initViews() {
        webView = findViewById(R.id.webViewText);
        if (!StringUtils2.isEmpty(html)) {
            // With no base URL, the string is loaded as UTF-8 HTML; a null or empty html leaves
            // the view blank.
            webView.loadDataWithBaseURL(null, html, "text/html",  "utf-8", null);
        }
        if (!StringUtils2.isEmpty(title)) {
            // Otherwise the activity keeps its default title.
            setTitle(title);
        }
    }

}
