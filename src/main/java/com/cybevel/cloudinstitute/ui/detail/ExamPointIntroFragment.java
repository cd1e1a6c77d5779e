/*
 * Shows an HTML introduction page for one category inside a WebView placed in a nested scroll
 * view, with the list view hidden. newInstance stores the category id in the fragment arguments,
 * and onCreateView reads it and tears down any earlier WebView. It then configures the new one
 * through setupWebView and loads the intro URL with the id as a query parameter. LinkWebViewClient
 * loads every link in the same view itself. It exposes the JavaScript bridge named "android" only
 * to URLs whose scheme and host match the intro URL, and removes it for any other URL. onDestroy
 * pauses, stops and destroys the WebView.
 */
package com.cybevel.cloudinstitute.ui.detail;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;

public class ExamPointIntroFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private WebView webView;
    private int categoryId;
    private NestedScrollView scrollView;

    /**
     * The id goes into the arguments Bundle, so the framework restores it when it recreates the
     * fragment, and onCreateView reads it from there.
     */
    public static ExamPointIntroFragment newInstance(int categoryId){
        ExamPointIntroFragment fragment = new ExamPointIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must have been created through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        categoryId = getArguments().getInt("categoryId");
        rootView = inflater.inflate(R.layout.fragment_exampoint_introduction, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_content);
        scrollView = (NestedScrollView)rootView.findViewById(R.id.scrollViewIntroduce);
        scrollView.setVisibility(View.VISIBLE);
        // When the view is recreated, the field still holds the previous WebView. It is stopped
        // and destroyed before the reference is replaced. Any Throwable from destroy is swallowed
        // so that building the new view still goes ahead.
        if (webView != null) {
            webView.stopLoading();
            try {
                webView.destroy();
            } catch (Throwable ignored) {}
        }
        webView = (WebView) rootView.findViewById(R.id.ns_webview);
        webView.setVisibility(View.VISIBLE);
        // Settings and clients must be applied before loadUrl below, or the first load would run
        // with default settings.
        setupWebView(webView);
        recyclerView.setVisibility(View.GONE);
        ViewCompat.setNestedScrollingEnabled(rootView, true);
        // For category 7 this loads the intro URL followed by "?categoryId=7".
        webView.loadUrl(ApiUrls.groupBuyingIntroUrl+"?categoryId="+categoryId);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in the order pause, stop, then destroy. This halts scripts and network
        // activity before the native view is released.
        if (webView != null) {
            webView.onPause();
            webView.stopLoading();
            try {
                webView.destroy();
            } catch (Throwable ignored) {}
        }
    }

    private void setupWebView(WebView webView) {
        webView.clearCache(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ExamPointIntroFragment.LinkWebViewClient());
        //设置webView缓存模式
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        //开启Dom Storage缓存
        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API
        //开启数据库缓存
        webView.getSettings().setDatabaseEnabled(true);
        //app层面的缓存
        webView.getSettings().setAppCacheEnabled(true);
        //可以访问本地文件
        webView.getSettings().setAllowFileAccess(true);
        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置支持JavaScript
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded in this view can call the bridge as window.android; LinkWebViewClient later
        // adds or removes it per navigation.
        webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");//添加js监听
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // setMixedContentMode only exists from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //按屏幕密度设置默认缩放
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenDensity = displayMetrics.densityDpi;
        // Densities 240 (hdpi), xhigh and TV get FAR, 160 gets MEDIUM, and 120 (ldpi) gets CLOSE.
        // Anything else, for example 480, falls through to MEDIUM.
        if (screenDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (screenDensity == DisplayMetrics.DENSITY_DEFAULT) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (screenDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (screenDensity == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (screenDensity == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    private boolean isIntroOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri intro = Uri.parse(ApiUrls.groupBuyingIntroUrl);
        return target.getHost() != null && target.getHost().equalsIgnoreCase(intro.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(intro.getScheme());
    }

    public class LinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bridge is attached or detached before loadUrl, so the page about to load sees it
            // only if it has the intro URL's origin.
            if (isIntroOrigin(url)) {
                view.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
            } else {
                view.removeJavascriptInterface("android");
            }
            view.loadUrl(url);
            // Returning true tells the WebView the app has handled the navigation; the loadUrl
            // call above loads the page in this same view.
            return true;
        }
    }

}
