/*
 * Shows an exam point's introduction either as HTML in a WebView inside a NestedScrollView or,
 * when there is no text, as a RecyclerView with one placeholder row. onCreateView builds the views
 * and registers on the event bus. ExamPointEven, delivered on the main thread, then picks which
 * view is visible and loads the HTML. configureWebView sets up JavaScript, caching, storage, a
 * JavaScript bridge named "android", software rendering and a zoom level chosen by screen density.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamPointIntroFragment extends BaseFragment {
    private List<String> items;
    private View             rootView;
    private RecyclerView     recyclerView;
    private NestedScrollView scrollView;
    private WebView          webView;
    /**
     * Chooses what the event handler loads: with 0 it loads the event's introduction, with any
     * other value it loads htmlCache.
     */
    private int displayMode = 0;//0为代表初次加载，1为代表二次加载；
    private String htmlCache;
    private IntroAdapter introAdapter;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // onCreateView can run again on the same instance when the view is recreated. Registering
        // the same subscriber twice makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView =
                inflater.inflate(R.layout.fragment_exampoint_introduction, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_content);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollViewIntroduce);
        webView = (WebView) rootView.findViewById(R.id.ns_webview);
        configureWebView(webView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        introAdapter = new IntroAdapter();
        recyclerView.setAdapter(introAdapter);
        items = new ArrayList<String>();
        items.clear();
        // The adapter counts this list, so one entry yields one row of item_introduction_layout;
        // bindHolder binds nothing into it.
        items.add("1");
        ViewCompat.setNestedScrollingEnabled(rootView, true);
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 配置WEBVIEW
     *
     * @param mWebView
     */
    @SuppressWarnings("deprecation")
    private void configureWebView(WebView mWebView) {
        //设置布局的算法
        mWebView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for page scripts to call the "android" bridge added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        // Cached resources are used even when expired; the network is used only when nothing is
        // cached.
        mWebView.getSettings()
                .setCacheMode(mWebView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        //启用DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        //启用数据库
        mWebView.getSettings().setDatabaseEnabled(true);
        //启用 webapp 缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        //允许访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setDrawingCacheEnabled(false);
        //支持viewport
        mWebView.getSettings().setUseWideViewPort(true);
        //设置默认加载的可视范围是大视野范围
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Exposes the JavaScriptinterface object to page scripts as window.android. From API 17,
        // only its methods annotated with @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        //设置编码格式
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Layer types exist from Honeycomb onward; here the WebView is forced to software
        // rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //使用软件渲染
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The mixed content setting exists only from Lollipop. Compatibility mode lets some
        // non-HTTPS content load inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //适配不同密度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        // Maps densityDpi to a zoom level: 240, 320 and 213 get FAR, 160 gets MEDIUM and 120 gets
        // CLOSE. Any other value, for example 480, falls to MEDIUM.
        if (mDensity == 240) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    private class IntroAdapter extends RecyclerView.Adapter<IntroViewHolder> {
        @Override public IntroViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(IntroViewHolder introViewHolder, int position) {
            bindHolder(introViewHolder, position);
        }

        public IntroViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_introduction_layout, parent, false);
            return new IntroViewHolder(itemView);
        }

        public void bindHolder(IntroViewHolder holder, int position) {
        }

        @Override public int getItemCount() {
            // items is filled in onCreateView before the RecyclerView lays out, so the count is 1
            // when the fragment is shown.
            return items.size();
        }
    }

    private class IntroViewHolder extends RecyclerView.ViewHolder {
        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }

    //展示与否判断
    public void onEventMainThread(ExamPointEven even) {
        // An empty introduction shows the RecyclerView placeholder and hides both the WebView and
        // its scroll container.
        if (!StringUtils2.isEmpty(even.getIntroduction())) {
            if (displayMode == 0) {
                scrollView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                // The HTML is loaded as page content without a base URL, so relative links have
                // nothing to resolve against.
                webView.loadData(even.getIntroduction(), "text/html; charset=UTF-8", "utf-8");
                recyclerView.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                // Same visibility as the first branch, but the content comes from htmlCache.
                webView.loadData(htmlCache, "text/html; charset=UTF-8", "utf-8");
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }
}
