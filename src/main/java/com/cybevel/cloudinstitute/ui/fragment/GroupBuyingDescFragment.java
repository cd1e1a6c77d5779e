/*
 * Shows a web page in a WebView and loads each URL at most once per view. loadGroupUrl always
 * records the requested URL in groupUrl, but it loads only when a view exists and the URL differs
 * from loadedUrl. A URL handed over before the view exists waits in groupUrl until onViewCreated
 * loads it. Type 1 events reach the same method on the main thread. Destroying the view clears
 * loadedUrl, so a recreated view loads the stored URL again.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 * The "介绍" tab of GroupBuyingActivity: the package's intro page (groupUrl) in a web view. The
 * host hands the URL over directly once the fragment is added, or by a type 1 GroupBuyEvnet.
 */
public class GroupBuyingDescFragment extends BaseFragment {

    private WebView webView;
    /**
     * Latest URL asked for; it outlives the view, so onViewCreated can load it into a new one.
     */
    private String groupUrl;
    /**
     * URL last passed to loadUrl in the current view; compared against new requests to skip
     * reloads.
     */
    private String loadedUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group_buying_desc, container, false);
        webView = (WebView) rootView.findViewById(R.id.webViewDesc);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Makes a JavaScriptinterface object reachable from page scripts under the name "android".
        webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs for each new view, but unregistration happens only in onDestroy, so
        // the check keeps a recreated view from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!StringUtils2.isEmpty(groupUrl)) {
            loadGroupUrl(groupUrl);
        }
    }

    public void loadGroupUrl(String url) {
        groupUrl = url;
        // With no view the URL just waits in groupUrl. An empty URL, or the one already shown,
        // does nothing. For example, calling loadGroupUrl("a") twice gives one loadUrl.
        if (webView == null || StringUtils2.isEmpty(url) || url.equals(loadedUrl)) {
            return;
        }
        loadedUrl = url;
        webView.loadUrl(url);
    }

    public void onEventMainThread(GroupBuyEvnet event) {
        if (event != null && event.getType() == 1) {
            loadGroupUrl(event.getGroupUrl());
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        // Cleared so the next view does not treat groupUrl as already loaded.
        loadedUrl = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
