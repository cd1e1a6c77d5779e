/*
 * Shows a college's introduction page in a WebView and passes the intro text that the page reports
 * on to a separate screen. When the view is created, the fragment reads the college name from its
 * arguments and builds the page URL from it, and a loading state stays up until the page finishes.
 * JavaScript on the page calls checkSchoolIntro through the bridge named android, which opens
 * CollegeShowActivity with the text. EventBus registration follows onStart/onResume and onPause.
 */
package com.cybevel.cloudinstitute.ui.college.major;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.databinding.FragmentCollegeBinding;
import com.cybevel.cloudinstitute.event.collegeMajor.RefreshCollegeMajorDataEvent;
import com.cybevel.cloudinstitute.ui.activity.CollegeShowActivity;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校简介
 *
 */


public class CollegeSchoolIntroFragment extends BaseBindingFragment<FragmentCollegeBinding>{
    /**
     * Read from the arguments. Only collegeName is used to build the page URL.
     */
    private String collegeName;
    private String majorName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The arguments must be read before loadWebView, because that method puts collegeName into
        // the URL.
        loadArguments();

        loadWebView();
    }

    //学校简介，传入合法参数，初始化该页面
    public static CollegeSchoolIntroFragment newInstance(String collegeName, String majorName) {
        Bundle arg = new Bundle();
        arg.clear();
        if (!StringUtils2.isEmpty(collegeName)) {
            arg.putString("collegeName", collegeName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            arg.putString("majorName", majorName);
        }
        CollegeSchoolIntroFragment fragment = new CollegeSchoolIntroFragment();
        fragment.setArguments(arg);
        Log.i("mSchoolName: ", String.valueOf(fragment.getArguments().getString("collegeName")));
        return fragment;
    }

    /**
     * 加载学校简介网页
     */
    private void loadWebView() {
        // The loading indicator stays visible until onPageFinished switches the layout to
        // HIDE_LAYOUT.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.showLoadingTop(150);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to call the android bridge that is added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setter exists only from API 21, so older devices skip it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("onPageFinished: ", url);
                // Runs for every finished page load and hides the loading layout.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        //获取JavaScript的属性值Key是可以随意定义的，当JavaScript注入的是一个对象，在页面js执行时，可以通过 key.对象方法名()来调用该对象中的方法。
        binding.webView.addJavascriptInterface(new SchoolIntroBridge(), "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The setter was added in API 17. It lets media on the page play without a tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Uri.encode escapes the college name for the query. For example, a space becomes %20.
        String string = "https://school.example/schoolData.html?" + "schoolName=" + Uri.encode(collegeName) + "&&appKey=YOUR_APP_KEY";
        Log.i("BuildConfig: ", string);
        binding.webView.loadUrl(string);
    }

    /**
     * 读取页面参数
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            collegeName = arguments.getString("collegeName");
            majorName = arguments.getString("majorName");
            Log.i("mSchoolName: ", String.valueOf(collegeName));
        }
    }

    /**
     * Registered in onStart and onResume and unregistered in onPause, so events posted while paused
     * are not delivered. The isRegistered checks make each resume re-register cleanly.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus();
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 撤销eventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(RefreshCollegeMajorDataEvent event) {
        if (event != null) {
            String url = "https://school.example/schoolData.html?schoolName=" + event.getCollegeName();
        }
    }

    private class SchoolIntroBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void checkSchoolIntro(String json) {

            try {
                // Expects a JSON object with a string field schoolIntro. For example,
                // {"schoolIntro":"text"} opens CollegeShowActivity with "text" under
                // schoolIntroText. Malformed JSON or a missing key throws JSONException, which is
                // caught and printed, and nothing opens.
                JSONObject jsonObject = new JSONObject(json);
                String handleIntro = jsonObject.getString("schoolIntro");
                Bundle bundle = new Bundle();
                bundle.putString("schoolIntroText", handleIntro);
                ActivityUtils.startActivity(bundle, CollegeShowActivity.class);
                Log.i("JavaScriptinterface: ", handleIntro + " - ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
