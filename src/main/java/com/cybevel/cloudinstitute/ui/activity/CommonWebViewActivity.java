/*
 * Hosts a web page whose layout and behaviour are driven by parameters in its URL, and bridges
 * that page's JavaScript to native sharing, payment, voting, menu posting and file saving.
 * onCreate reads the launch extras, rewrites the URL through UrlParamHelper and parses it into
 * webConfig; that parsed config then decides the layout wrapping, title bar style, progress
 * display, title source and back handling. The page calls in through a JavaScriptinterface
 * registered as "android", whose callbacks land on this activity's interface methods, and results
 * go back to the page as loaded "javascript:" URLs. Payment state (orderId, deliveryType,
 * payChannel, gold-coin flags) is kept in fields between a pay callback and the later broadcast or
 * EventBus event that acts on it. EventBus registration and the pay broadcast receiver are both
 * set up in onCreate and released in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.WebviewCommonBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PermissionEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.ShareSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateRechargeEvent;
import com.cybevel.cloudinstitute.event.WebViewCloseEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.event.groupbuying.FinishActivityEvent;
import com.cybevel.cloudinstitute.event.groupbuying.ShowGuidePageEvent;
import com.cybevel.cloudinstitute.interf.WebShareCallback;
import com.cybevel.cloudinstitute.interf.ProgressCallback;
import com.cybevel.cloudinstitute.interf.AuthCodeCallback;
import com.cybevel.cloudinstitute.interf.PayCallback;
import com.cybevel.cloudinstitute.interf.IndexCallback;
import com.cybevel.cloudinstitute.interf.ShareCallback;
import com.cybevel.cloudinstitute.interf.MenuCallback;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.CommonWebViewPostModel;
import com.cybevel.cloudinstitute.model.CommonWebViewVoteModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.util.analysis.ClickStatTracker;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.PlanceSuccesDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.WeedlyDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.statusbar.FlymeChecker;
import com.cybevel.cloudinstitute2.util.statusbar.MiuiChecker;
import com.cybevel.cloudinstitute2.util.statusbar.StatusBarHelper;
import com.cybevel.cloudinstitute2.util.UrlParamParser;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.pay.alipay.AliPayAuthHelper;
import com.cybevel.yidian.nav.LaunchHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import de.greenrobot.event.EventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

/**
 * webview展示combin页面
 */
public class CommonWebViewActivity extends DataBindingBaseActivity<WebviewCommonBinding> implements WebShareCallback, ProgressCallback, PayCallback,
        IndexCallback, ShareCallback, MenuCallback, CommonWebViewAliPayModel.AliPayModelListener,
        WXPayHelper.WxPayHelperListener {

    /**
     * Static, so it is shared by every instance: it is set through setCloseOnBack and cleared by
     * any instance's onDestroy. While true, back via key or title bar starts the next page through
     * LaunchHelper and finishes this one.
     */
    private static boolean closeOnBack;
    /**
     * Replaced whenever the page hands over new share data or the weekly share request succeeds,
     * and each replacement is pushed into shareModel with resetShareBean.
     */
    public ShareBean shareBean;
    /**
     * Read from the "right_share_visible" extra; launch() does not set that extra, so
     * Bundle.getBoolean yields false and the share button stays hidden.
     */
    protected boolean rightShareVisible;
    /**
     * After onCreate this holds the URL as rewritten by UrlParamHelper, not the raw extra; the
     * error-view retry and the vote callback reload it, onMenuTitle replaces it, and
     * WebViewRefreshEvent reassigns it.
     */
    protected String url;
    /**
     * Blank unless webConfig.titleType is 1; with titleType 2 it is overwritten by each page title
     * received in onReceivedTitle.
     */
    private String titleName;
    private TitleBar titleBar;
    private ShareModel shareModel;
    /**
     * Page name for MobclickAgent; when empty, page tracking in onResume and onPause is skipped,
     * and one specific value makes onDestroy post ShowGuidePageEvent.
     */
    private String pathAgentName;
    /**
     * Read from the "desc" extra, which neither launch helper puts in the bundle, so it is set
     * only by callers that build their own intent.
     */
    private String desc;
    /**
     * Created only when the weekly share request succeeds, and kept so onActivityResult can
     * forward share results to it.
     */
    private WeedlyDialog weeklyDialog;
    //处理支付型事件的临时变量
    private String orderId;
    /**
     * Set by the Alipay and WeChat delivery callbacks together with orderId; refreshPayState acts
     * only when it equals 1.
     */
    private int deliveryType;
    /**
     * Set true by onReceivedError and cleared on init and on retry; while true, onPageFinished
     * leaves the error view on screen.
     */
    public boolean loadFailed;
    /**
     * Turned on by checkGroupPay for team purchases and never set back to false in this class, so
     * any later GroupPayEvent closes the page.
     */
    private boolean groupBuyingPaid;
    /**
     * Null until onCreate parses the URL; needFullScreen, setContentView and isRawRootView all
     * read it, so it must be filled before super.onCreate.
     */
    private UrlParamParser.UrlParams webConfig;

    /**
     * Puts exactly three extras (title, url, analytics name); the share button therefore starts
     * hidden, and desc stays null.
     */
    public static void launch(Context context, String pathAgentName, String titleName, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("titleName", titleName);
        b.putString("url", url);
        b.putString("mobpathagent_name", pathAgentName);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Same as launch but also passes the share-button flag that onCreate reads into
     * rightShareVisible.
     */
    public static void launchWithShare(Context context, String pathAgentName, String titleName, String url, boolean rightShareVisible) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("titleName", titleName);
        b.putString("url", url);
        b.putString("mobpathagent_name", pathAgentName);
        b.putBoolean("right_share_visible", rightShareVisible);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public String getDesc() {
        return desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        titleName = bundle.getString("titleName");
        rightShareVisible = bundle.getBoolean("right_share_visible");
        pathAgentName = bundle.getString("mobpathagent_name");
        desc = bundle.getString("desc");

        // The URL is rewritten before it is parsed, so parameters added by the helper are visible
        // to UrlParamParser; no WebView is passed here, whereas the refresh event handler passes
        // the live one.
        url = UrlParamHelper.loadUrlWithParams(url, isInnerBrowser(), null);
        webConfig = UrlParamParser.parseUrlParams(url);
        // Subclasses that return true from useTranslucentTitle overwrite navigationStyle with
        // their own title bar height; in this class both hooks return false and 0.
        if (useTranslucentTitle()) {
            webConfig.navigationStyle = getTitleBarHeight();
        }
        // Only titleType 1 keeps the caller's title; every other type starts with a blank bar, and
        // type 2 fills it later from the page's document title.
        if (webConfig.titleType != 1) {
            titleName = "";
        }

        // webConfig and titleName are ready before this call so the overrides that read webConfig
        // see parsed values while the base class builds the layout; binding is used only after
        // this line.
        super.onCreate(savedInstanceState);

        // For supported nav styles the content is drawn under the status bar and the root stops
        // fitting system windows; style one keeps a transparent title bar with white icons and
        // text over the page, while any other supported style hides the title bar entirely.
        if (UrlParamParser.isNavStyleSupported(webConfig)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            binding.rootLayout.setFitsSystemWindows(false);

            if (UrlParamParser.isNavStyleOne(webConfig)) {
                StatusBarUtils.setStatusBarMode(this, false, true);
                getTitleBar().setViewLineVisible(View.GONE);
                // Full-screen pages (isFullScreenPage, false here) keep the back icon's own colour
                // instead of the white tint.
                if (!isFullScreenPage()) {
                    getTitleBar().getBackButton().setColorFilter(UiUtils.getColor(R.color.white));
                }
                getTitleBar().setBackgroundResource(R.color.transparent);
                getTitleBar().getWebCloseView().setBackgroundResource(R.drawable.icon_close);
                getTitleBar().getTitleTextView().setTextColor(Color.WHITE);
            } else {
                StatusBarUtils.setStatusBarMode(this, false, false);
                getTitleBar().setVisibility(View.GONE);
            }
        }
        // With a back-bar style the close button is hidden here, and onPageFinished checks the
        // same condition before showing it again.
        if (UrlParamParser.isBackBarStyleSupported(webConfig)) {
            getTitleBar().getWebCloseView().setVisibility(View.GONE);
        }

        binding.webView.loadUrl(url);
        EventBus.getDefault().register(this);
        initShareModel();
        // Paired with unregisterReceiver in onDestroy; initShareModel runs before initWebView
        // because the share listener installed there uses shareModel.
        registerPayReceiver();
        initWebView();
    }

    /**
     * Hook for subclasses that overlay the title bar; when it returns true, onCreate stores
     * getTitleBarHeight() in webConfig.navigationStyle.
     */
    protected boolean useTranslucentTitle() {
        return false;
    }

    protected int getTitleBarHeight() {
        return 0;
    }

    @Override
    protected boolean needFullScreen() {
        // Reports full screen exactly when the URL selects a supported nav style, matching the
        // wrapping done in setContentView.
        return UrlParamParser.isNavStyleSupported(webConfig);
    }

    @Override
    public void setContentView(View view) {
        // With a supported nav style the content view is wrapped so the title bar floats over the
        // web content rather than above it.
        super.setContentView(UrlParamParser.isNavStyleSupported(webConfig) ? TitleBarUtils.wrapWithOverlayTitleBar(view) : view);
    }

    @Override
    protected boolean isRawRootView() {
        return UrlParamParser.isNavStyleSupported(webConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's audioPlay() on resume and audioPause() on pause, so audio in the page
        // follows the activity's foreground state.
        binding.webView.loadUrl("javascript:audioPlay()");
        // Analytics run only when a page name was supplied; onPause uses the same check so
        // onPageStart and onPageEnd stay paired.
        if (!StringUtils2.isEmpty(pathAgentName)) {
            MobclickAgent.onPageStart(pathAgentName);
            MobclickAgent.onResume(activity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.loadUrl("javascript:audioPause()");
        if (!StringUtils2.isEmpty(pathAgentName)) {
            MobclickAgent.onPageEnd(pathAgentName);
            MobclickAgent.onPause(activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown resets the static closeOnBack for all instances, releases the receiver and
        // EventBus, posts close-time events and finally destroys the WebView, swallowing anything
        // destroy throws.
        super.onDestroy();
        binding.webView.loadUrl("javascript:audioPause()");
        closeOnBack = false;
        unregisterReceiver(payReceiver);
        if (!StringUtils2.isEmpty(pathAgentName) && pathAgentName.equals("首页轮播广告页")) {
            EventBus.getDefault().post(new ShowGuidePageEvent());
        }
        // Posted on every close, whatever the page did, so listeners can refresh recharge data.
        EventBus.getDefault().post(new UpdateRechargeEvent());
        EventBus.getDefault().unregister(this);
        if (binding.webView != null) {
            // The WebView is paused and stopped before destroy so no load or media keeps running
            // during teardown.
            binding.webView.onPause();
            binding.webView.stopLoading();
            try {
                binding.webView.destroy();
            } catch (Throwable t) {
                // ignored
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Subclasses acting as an inner browser skip all custom back handling and get the default
        // key behaviour.
        if (isInnerBrowser()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is offered to the page first; only when handleBackPress declines does
            // closeOnBack get a chance. For example, on the first page with no backScript and
            // closeOnBack false, nothing is consumed and super handles the key.
            if (handleBackPress()) {
                return true;
            }

            if (closeOnBack) {
                LaunchHelper.startNextPage(this, false);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when the back press was consumed. Priority: backBarStyle 1 always hands back to
     * the page's back() function; otherwise web history is popped; otherwise a stored backScript
     * other than "finish" is run; otherwise false lets the caller close the page.
     */
    private boolean handleBackPress() {
        if (webConfig.backBarStyle == 1) {
            binding.webView.loadUrl("javascript:back()");
            return true;
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                if (!TextUtils.isEmpty(titleName)) {
                    // Resets the bar to titleName after going back; with titleType 2 that is the
                    // most recently received page title, not necessarily the title of the page
                    // returned to.
                    titleBar.setTitle(titleName);
                }
                return true;
            }
            if (!TextUtils.isEmpty(backScript) && !backScript.equals("finish")) {
                binding.webView.loadUrl("javascript:" + backScript);
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only to the "UPDATA_WEBVIEW_PAY" action; a broadcast with no action is ignored before
     * the string compare.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils2.isEmpty(action)) {
                return;
            }
            if (action.equals("UPDATA_WEBVIEW_PAY")) {
                // Uses the deliveryType and orderId that the pay helpers stored earlier through
                // their delivery callbacks.
                refreshPayState();
            }
        }
    };

    /*
     * 修改statusBar颜色
     */
    @Override
    protected int setTranslucentColor() {
        // MIUI, Flyme and Android M or newer each get a status bar mode applied and a white bar
        // colour; on other systems no mode is applied and the linchartset colour is returned
        // instead.
        if (MiuiChecker.isMiui()) {
            StatusBarHelper.applyStatusBarMode(this, 1);
        } else if (FlymeChecker.isFlyme()) {
            StatusBarHelper.applyStatusBarMode(this, 2);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarHelper.applyStatusBarMode(this, 3);
        } else {
            return R.color.linchartset;
        }

        return R.color.white;
    }

    /**
     * 注册支付广播接收器
     */
    private void registerPayReceiver() {
        // Listens for the same action string that payReceiver checks in onReceive.
        IntentFilter filter = new IntentFilter("UPDATA_WEBVIEW_PAY");
        registerReceiver(payReceiver, filter);
    }

    /*
     * 初始化分享model
     */
    private void initShareModel() {
        // Built with whatever shareBean holds at this point; later share callbacks swap the data
        // in with resetShareBean instead of building a new model.
        shareModel = new ShareModel(shareBean, this);
        shareModel.showCopyLink();
        shareModel.setIsWeiBoOnlyPic(false);
    }

    private void initWebView() {
        // The error view starts hidden, and its retry button clears loadFailed and reloads the
        // current url field, so a URL replaced by onMenuTitle is the one retried.
        loadFailed = false;
        binding.errorView.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        binding.errorView.setOnResetListener(() -> {
            loadFailed = false;
            binding.webView.loadUrl(url);
        });
        titleBar = getTitleBar();
        titleBar.getWebCloseView().setBackgroundResource(R.drawable.icon_html_delete);
        titleBar.setTitle(titleName);

        // This listener calls the page's weekShareDialog(); it is the one set for URLs containing
        // "studyhub.example", while other URLs get the native share listener set below.
        titleBar.setRight("分享");
        titleBar.setOnShareButtonListener(() -> {
            binding.webView.loadUrl("javascript:weekShareDialog()");
            return null;
        });

        if (titleBar != null && url != null && !url.contains("studyhub.example")) {
            // Share data for the native button is built from the title and final URL; because
            // titleName may have been blanked by titleType, the share title can be empty.
            ShareBean bean = new ShareBean();
            bean.setCode(1);
            bean.setShowTitle(titleName);
            bean.setShowSubtitle(titleName);
            bean.setShareUrl(url);
            bean.setLinkShowTitle(titleName);
            // The flag only toggles visibility; the listener itself is installed for every URL
            // that reaches this branch.
            if (rightShareVisible) {
                setShareButtonVisible(true);
            } else {
                setShareButtonVisible(false);
            }

            titleBar.setIsCircle(false);
            titleBar.setOnShareButtonListener(() -> {
                shareModel.resetShareBean(bean);
                shareModel.show(titleBar);
                return null;
            });
        }
        //后退按钮
        titleBar.setOnBackListener(() -> {
            if (closeOnBack) {
                LaunchHelper.startNextPage(activity, false);
                finish();
            }
            return handleBackPress();
        });
        // The close button finishes the activity directly, bypassing web history and any
        // backScript.
        titleBar.getWebCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (rightShareVisible) {
            setShareButtonVisible(true);
        }
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // The chrome client swaps between the normal layout and the video layout for full-screen
        // video, showing the inflated loading view meanwhile; it is inflated with no parent
        // because the client attaches it.
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView,
                binding.webView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                onProgressUpdate(view, progress);
                if (!isInnerBrowser()) {
                    // With no progress bar, or one hidden by the WebView, the method returns
                    // early, so the loading animation logic below is skipped as well.
                    if (binding.webView.mProgressBar == null || binding.webView.getProgressBarVisibility() ==
                            View.GONE) {
                        if (binding.webView.mProgressBar != null) {
                            binding.webView.mProgressBar.setVisibility(View.GONE);
                        }
                        return;
                    }

                    // With progress 1 the bar is shown for every value below 100 and hidden at
                    // 100; any other setting keeps it hidden.
                    if (webConfig.progress == 1) {
                        if (progress == 100) {
                            binding.webView.mProgressBar.setVisibility(View.GONE);
                        } else {
                            if (binding.webView.mProgressBar.getVisibility() == View.GONE) {
                                binding.webView.mProgressBar.setVisibility(View.VISIBLE);
                            }
                            binding.webView.mProgressBar.setProgress(progress);
                        }
                    } else {
                        binding.webView.mProgressBar.setVisibility(View.GONE);
                    }

                    // loading anim
                    if (webConfig.loadingAnimation == 1) {
                        // Loading is shown up to 20% and hidden from 90%; values between leave the
                        // overlay as it was, so going 10 then 50 keeps it visible until 90
                        // arrives.
                        if (progress <= 20) {
                            binding.errorView.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                        } else if (progress >= 90) {
                            binding.errorView.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        }
                    } else {
                        binding.errorView.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only titleType 2 lets the document title replace titleName; other types ignore
                // page titles.
                if (webConfig.titleType == 2) {
                    titleName = title;
                    titleBar.setTitle(titleName);
                }
            }
        };

        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering full-screen video lets the sensor choose orientation and adds the
                // fullscreen and keep-screen-on window flags; leaving it forces portrait and
                // clears just those two bits with &= ~, keeping other window flags intact.
                if (fullscreen) {
                    CommonWebViewActivity.this.setRequestedOrientation(ActivityInfo
                            .SCREEN_ORIENTATION_SENSOR);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                            .ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View
                                .SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    CommonWebViewActivity.this.setRequestedOrientation(ActivityInfo
                            .SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                            .ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View
                                .SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });

        WebSettings settings = binding.webView.getSettings();
        // Passing true also clears cached files on disk, so every opening of this activity starts
        // without cached resources.
        binding.webView.clearCache(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //数据库缓存
        settings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources on Lollipop and
            // newer.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置应用缓存
        settings.setAppCacheEnabled(true);
        // 设置可以使用localStorage
        settings.setDomStorageEnabled(true);

        // The existing user agent keeps its content and gets an app marker appended, so pages and
        // servers can tell they run inside this app.
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + "| studyhub |{biuVersion=4.0}");

        // One object serves every callback role because this activity implements all the
        // interfaces; pages reach it as window.android.
        binding.webView.addJavascriptInterface(new JavaScriptinterface(this,
                this, this, this, this, this, this), "android");

        binding.webView.setWebViewClient(new UrlWebViewClient());
        binding.webView.setWebChromeClient(webChromeClient);

        // Lets pages start media without a user gesture on API 17 and newer, which the audioPlay()
        // call in onResume needs to work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * Set before launching; being static, it affects whichever instance handles back next and is
     * cleared again when any instance is destroyed.
     */
    public static void setCloseOnBack(boolean closeOnBack) {
        CommonWebViewActivity.closeOnBack = closeOnBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results go to shareModel and, if a weekly share dialog was created, to that dialog
        // as well.
        shareModel.onActivityResult(requestCode, resultCode, data);
        if (weeklyDialog != null) {
            weeklyDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    /*
     * 充值逻辑
     */
    @Override
    public void onPay(PayInfo info) {
        // A null PayInfo is ignored; the dialog is created inside runOnUiThread so it is built on
        // the UI thread.
        if (info == null) {
            return;
        }
        runOnUiThread(() -> {
            QuickPayDialog dialog = new QuickPayDialog(this);
            dialog.setCancelable(true);
            //记录当前商品是否是拼团商品
            checkGroupPay(info);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View view) {
                    startPay(view, info, null);
                }
            });
            dialog.show();
        });
    }

    /**
     * 普通支付，
     *
     * @param datas 由前端直接调用
     */
    @Override
    public void onCommonPay(HashMap<String, String> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        parsePayParams(datas);
        QuickPayDialog dialog = new QuickPayDialog(this);
        dialog.setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnQuickOptionformClickListener(view -> startPay(view, null, datas));

        dialog.show();
    }

    @Override
    public void onGetAuthCode(int type) {
        // The type argument does not change the request; a received auth code is handed to the
        // page's getAuthCode(), and failures leave the page without a reply.
        AliPayAuthHelper helper = new AliPayAuthHelper(activity);
        AuthCodeCallback callback = new AuthCodeCallback() {

            @Override
            public void onShowAuthCode(String authcode) {
                callAuthCodeJs(authcode);
            }

            @Override
            public void onFailed() {

            }
        };
        helper.requestAuthCode(callback);
    }

    private void callAuthCodeJs(String authcode) {
        runOnUiThread(() -> {
            // The code is escaped so a quote or line break in it cannot end the single-quoted
            // JavaScript string early.
            String jsString = "javascript:getAuthCode('" + escapeJs(authcode) + "')";
            binding.webView.loadUrl(jsString);
        });
    }

    /**
     * 转义后放入 JS 单引号字符串
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Dispatches on the clicked dialog view: rl_payment_z creates an Alipay order, rl_payment_w a
     * WeChat order, and tv_buy picks by payChannel (0 for WeChat, anything else for Alipay).
     * PayInfo wins over the map when both are given, and unknown view ids do nothing.
     */
    protected void startPay(View view, PayInfo info, HashMap<String, String> datas) {
        switch (view.getId()) {

            case R.id.rl_payment_z:
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_alipay_click");
                if (info != null) {
                    new CommonWebViewAliPayModel(this, info, this)
                            .getCreatePayOrder(info);
                } else if (datas != null) {
                    new CommonWebViewAliPayModel(this, datas, this)
                            .getCreatePayOrder(datas);
                } else {
                    ToastUtil.showMessage("获取订单失败!");
                }
                break;
            case R.id.rl_payment_w:
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
                if (info != null) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(info);
                } else if (datas != null) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(datas);
                }
                break;

            case R.id.tv_buy:
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow"
                        + "_confirmpaymentbutton_click");
                if (payChannel == 0) {
                    if (info != null) {
                        WXPayHelper.getInstance(this).getWxOrederToPay(info);
                    } else if (datas != null) {
                        WXPayHelper.getInstance(this).getWxOrederToPay(datas);
                    }
                } else {
                    if (info != null) {
                        new CommonWebViewAliPayModel(this, info, this)
                                .getCreatePayOrder(info);
                    } else if (datas != null) {
                        new CommonWebViewAliPayModel(this, datas, this)
                                .getCreatePayOrder(datas);
                    } else {
                        ToastUtil.showMessage("获取订单失败!");
                    }
                }
                break;
        }
    }

    /*
     * 支付结束，刷新pay界面
     */
    protected void refreshPayState() {
        // Called when the pay broadcast arrives; only delivery type 1 leads anywhere, opening
        // address selection for the stored order.
        switch (deliveryType) {
            case 1:
                gotoSelectAddress();
                break;
            default:
                break;
        }
    }

    /*
     * 跳转选择收获地址
     */
    private void gotoSelectAddress() {
        // Passes this activity's local class name as "type" and the orderId recorded by the last
        // pay delivery callback.
        Intent intent = new Intent(activity, SelectAddress.class);
        intent.putExtra("type", getLocalClassName());
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onIndexSelected(int index) {
        // Only positive indexes trigger a vote; after the vote is delivered the current url is
        // reloaded and the product id passed back is not used.
        if (index > 0) {
            CommonWebViewVoteModel.VOTE_DELIVERY voteDelivery = new CommonWebViewVoteModel.VOTE_DELIVERY() {
                @Override
                public void delivery(int productid) {
                    binding.webView.loadUrl(url);
                }
            };
            new CommonWebViewVoteModel(this).voteTo(index, voteDelivery);
        }
    }

    @Override
    public void onShareUrlWithBean(String url, ShareBean bean) {
        // Ignores calls with an empty URL or no bean; the bean is stored and pushed into
        // shareModel before sharing starts on the UI thread.
        if (StringUtils2.isEmpty(url) || bean == null) {
            return;
        }
        shareBean = bean;
        shareModel.resetShareBean(shareBean);
        runOnUiThread(() -> shareModel.startShare(url));
    }

    /**
     * web 分享
     */
    @Override
    public void onShareSuccess(ShareBean shareBean) {
        // A bean carrying a non-empty icode opens the invite popup; any other bean opens the
        // normal share panel, both anchored to the decor view.
        if (shareBean != null) {
            this.shareBean = shareBean;
            shareModel.resetShareBean(shareBean);
            runOnUiThread(() -> {
                if (!StringUtils2.isEmpty(shareBean.getIcode())) {
                    shareModel.showInvitePopuWindow(getWindow().getDecorView());
                } else {
                    shareModel.show(getWindow().getDecorView());
                }
            });
        }
    }

    @Override
    public void onShareMessageWithBean(String type, ShareBean bean) {
        if (bean != null) {
            shareBean = bean;
            shareModel.resetShareBean(shareBean);
            // Type "0" and "1" set the popup flag passed to resetsharePopuWindown to false or
            // true; any other type leaves the previous setting before the panel is shown.
            switch (type) {
                case "0":

                    shareModel.resetsharePopuWindown(false);
                    break;
                case "1":
                    shareModel.resetsharePopuWindown(true);
                    break;
            }
            runOnUiThread(() -> shareModel.show(getWindow().getDecorView()));
        }
    }

    /**
     * 分享开关
     */
    @Override
    public void onShareToggled(final boolean visible) {
        // Ignored until initWebView has stored titleBar, so calls arriving before the title bar
        // exists have no effect.
        if (titleBar == null) {
            return;
        }
        setShareButtonVisible(visible);
    }

    private void setShareButtonVisible(boolean visible) {
        // Posted to the UI thread because callers may arrive from the page's callbacks; the
        // visible effect is showing or hiding the share button.
        runOnUiThread(() -> {
            titleBar.getShareButton().setVisibility(visible ? View.VISIBLE : View.GONE);
            titleBar.getBackgroundColor();
            UiUtils.getColor(R.color.white);
        });
    }

    @Override
    public void closeActivity() {

    }

    @Override
    public void onShareUrl(final String back) {
        this.backScript = back;
        if (back != null && back.equals("finish")) {
            finish();
        } else {
            titleBar.setOnBackListener(() -> {
                if (!TextUtils.isEmpty(back)) {
                    binding.webView.loadUrl("javascript:" + back);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Holds the last script from onShareUrl; handleBackPress runs it when there is no web history
     * and the value is not "finish".
     */
    private String backScript;

    @Override
    public void subCountAndCollect(String subType) {

    }

    @Override
    public void onShareMessage(String type) {
        // The string is loaded as-is in the WebView, so it must already be a full URL or a
        // "javascript:" call.
        if (binding.webView != null) {
            runOnUiThread(() -> binding.webView.loadUrl(type));
        }
    }

    @Override
    public void openNewBrowser(String url) {
        binding.webView.loadUrl(url);
    }

    @Override
    public void aliPayDeliverTo(int type, String orderId) {
        // Records delivery type and order for refreshPayState, which runs later when the pay
        // broadcast arrives.
        this.deliveryType = type;
        this.orderId = orderId;
    }

    @Override
    public void wxPayHelperDeliverTo(int type, String orderId) {
        this.deliveryType = type;
        this.orderId = orderId;
    }

    /**
     * ---------------------------------------------------Event
     * Bus-----------------------------------------------
     */
    public void onEventMainThread(WebViewRefreshEvent event) {
        if (event == null) {
            return;
        }
        // The helper is run again with the live WebView and its return value becomes the new url;
        // the current page is not reloaded here.
        url = UrlParamHelper.loadUrlWithParams(url, isInnerBrowser(), binding.webView);
    }

    public void onEventMainThread(GroupPayEvent event) {
        if (event == null) {
            return;
        }
        // Closes only if the purchase started here was flagged as a team purchase by
        // checkGroupPay.
        if (groupBuyingPaid) {
            finish();
        }
    }

    public void onEventMainThread(WebViewCloseEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    public void onEventMainThread(ShareSuccessEvent event) {
        // The event type is inserted without quotes, so the page's shareCallback receives it as a
        // literal value.
        binding.webView.loadUrl("javascript:shareCallback(" + event.getType() + ")");
    }

    public void onEventMainThread(PlancePaySuccessEvent event) {
        if (event == null) {
            return;
        }
        // Acts only when parsePayParams flagged a gold-coin purchase and the activity is still
        // alive; confirming the dialog posts RefreshSmartLearningSettingEvevt and closes the page.
        if (planceCoinPay && ActivityUtils2.isActivityAlive(this)) {
            PlanceSuccesDialog planceSuccesDialog = new PlanceSuccesDialog(activity, goldMoney, new PlanceSuccesDialog.PlanceSucessListener() {
                @Override
                public void onPlanceSucessListener() {
                    EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
                    finish();
                }
            });
            // A newly built dialog is not yet showing, so show() is the branch taken.
            if (planceSuccesDialog != null && !planceSuccesDialog.isShowing()) {
                planceSuccesDialog.show();
            } else {
                planceSuccesDialog.dismiss();
            }

        }
    }

    @Override
    public void getArticleHeight(String url, String htmlHeight) {

    }

    @Override
    public void commentOrReply(String resId) {

    }

    @Override
    public void explore(String type, String recommendId) {

    }

    @Override
    public void doExplore(int recommendId) {

    }

    @Override
    public void onMenuTitle(String url) {
        // Replaces url and loads it on the UI thread with a weekly report title. The "weekly"
        // preference limits the share prompt to once per week: if it is empty or holds a time
        // outside the current week, now is stored and the share data is requested; a time inside
        // the current week skips the request.
        int userId = BaseApplication.getInstance().getUserId();
        this.url = url;
        runOnUiThread(() -> {
            if (!StringUtils2.isEmpty(CommonWebViewActivity.this.url)) {
                binding.webView.loadUrl(CommonWebViewActivity.this.url);
                titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
                titleBar.setTitle("学习周报");
                String weeklyTime = SPUtils.getInstance().getString("weekly");
                if (!StringUtils2.isEmpty(weeklyTime)) {
                    if (!TimeUtils.isCurrentWeek(weeklyTime)) {
                        Date currentTime = new Date(System.currentTimeMillis());
                        SPUtils.getInstance().put("weekly", currentTime.toString());
                        requestWeeklyShare(String.valueOf(userId), "14");
                    }
                } else {
                    Date currentTime = new Date(System.currentTimeMillis());
                    SPUtils.getInstance().put("weekly", currentTime.toString());
                    requestWeeklyShare(String.valueOf(userId), "14");
                }

            }
        });
    }

    private void requestWeeklyShare(String kid, String type) {
        // Requests share data with the given type and keyId; errors are ignored, so a failed
        // request simply shows nothing.
        HashMap<String, String> paramsShareHash = new HashMap<>();
        paramsShareHash.put("type", type);
        paramsShareHash.put("keyId", kid);
        shareModel.requestShareData(paramsShareHash, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                handleWeeklyShare(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void handleWeeklyShare(ShareBean weeklyBean) {
                // Only a bean with code 1 is used, and only while the activity is alive, since the
                // response can arrive after the page has closed.
                if (weeklyBean.getCode() == 1) {
                    if (ActivityUtils2.isActivityAlive(CommonWebViewActivity.this)) {
                        shareBean = weeklyBean;
                        shareModel.resetShareBean(shareBean);
                        weeklyDialog = new WeedlyDialog(activity, weeklyBean);
                        weeklyDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onShareFailed(ShareBean bean) {

    }

    @Override
    public void onMenuItemSelected(NewKBMenuData.DataBean data) {

    }


    @Override
    public void onMenuParamsSelected(HashMap<String, String> path) {

        // The page's menu parameters are posted through CommonWebViewPostModel, and the returned
        // JSON and URL are handed to postCallback.
        CommonWebViewPostModel.POST_APP postApp = new CommonWebViewPostModel.POST_APP() {
            @Override
            public void getJsonString(String jsonString, String url) {
                postCallback(url, jsonString);
            }
        };
        new CommonWebViewPostModel(this).postApp(path, postApp);
    }

    private void postCallback(String url, String jsonString) {
        runOnUiThread(() -> {
            if (!StringUtils2.isEmpty(url) && !StringUtils2.isEmpty(jsonString)) {
                // URL and JSON are escaped separately and joined with "|" into one single-quoted
                // argument, so the page must split on "|"; if either part is empty a toast is
                // shown instead.
                String jsString = "javascript:postCallbackAndroid('" + escapeJs(url) + "|" + escapeJs(jsonString) + "')";
                binding.webView.loadUrl(jsString);
            } else {
                ToastUtil.show(activity, "页面请求失败,请稍后重试!");
            }
        });

    }

    @Override
    public void onMenuIndex(int index) {

    }

    /**
     * Called on every progress change before the progress bar logic; the base version does
     * nothing.
     */
    public void onProgressUpdate(WebView webView, int newProgress) {
        // You can override this method
    }

    /**
     * 打开充值界面
     */
    @Override
    public void onCompleted() {
        // Opens the recharge screen when the page reports completion through this callback.
        startActivity(new Intent(activity, RechargeGoldCoinActivity.class));
    }

    /***************************************************************
     * 以下为计划币支付添加参数
     **********************************************************/
    String payType = "";
    String goldMoney = "";
    boolean planceCoinPay = false; // 记录计划币是否购买标识

    private void parsePayParams(HashMap<String, String> datas) {
        // Missing keys leave the previous values in place, so data from an earlier map can carry
        // over into the next check.
        if (datas.containsKey("payType")) {
            payType = datas.get("payType").toString();
        }
        if (datas.containsKey("gmoney")) {
            goldMoney = datas.get("gmoney").toString();
        }
        // planceCoinPay is set only when payType is "5" and gmoney is non-empty, and it is never
        // reset to false in this class.
        if (!StringUtils2.isEmpty(payType) && "5".equals(payType) && !StringUtils2.isEmpty(goldMoney)) {
            planceCoinPay = true;
        }

    }

    /**
     * 组队支付判断
     */
    private void checkGroupPay(PayInfo data) {
        if (data == null) {
            return;
        }
        // Only the combination groupType -1 with payType 1 marks a team purchase; a null PayInfo
        // leaves the flag unchanged.
        if (data.getGroupType() == -1 && data.getPayType() == 1) { // 组队
            groupBuyingPaid = true;
        }
    }

    /**
     * Payment channel picked in the dialog's check listener; startPay's tv_buy branch treats 0 as
     * WeChat and any other value as Alipay.
     */
    private int payChannel = 0;

    @Override
    public void vipToBuying(PayInfo info) {
        if (info != null) {
            // Dialog variant 1 gets the PayInfo shown in it and reports each channel choice
            // through the check listener, so tv_buy uses the latest selection.
            QuickPayDialog dialog = new QuickPayDialog(this, 1);
            dialog.setCancelable(true);
            //记录当前商品是否是拼团商品
            checkGroupPay(info);
            dialog.setData(info);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
                @Override
                public void onQuickOptionCheck(int type) {
                    payChannel = type;
                }
            });
            dialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View view) {
                    startPay(view, info, null);
                }
            });
            dialog.show();
        }
    }


    /**
     * URL stored by the permission event and read once storage permission is granted.
     */
    String pendingFileUrl = "";

    public void onEventMainThread(PermissionEvent event) {
        if (event == null) {
            return;
        }
        //保存文件
        String content = "请允许" + getResources().getString(R.string.app_name) + "访问您设备上的文件";
        // The URL is saved before requesting permission because the download runs later in
        // onEasyPermissionGranted.
        pendingFileUrl = event.getUrl();
        String permissions[] = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        requestPermission(124, permissions, content, this);
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Some permissions have been granted
        if (!StringUtils2.isEmpty(pendingFileUrl)) {
            // The image download runs on a plain background thread, so result toasts go through
            // showFromThread; the request code is not checked, so any grant with a pending URL
            // starts a download.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (ImageLoader.downloadAndSaveImage(activity, pendingFileUrl)) {
                        ToastUtil.showFromThread(activity, "二维码已保存");
                    } else {
                        ToastUtil.showFromThread(activity, "二维码保存失败");
                    }
                }
            }).start();
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        String content = "没有权限访问本地文件，请在设置权限页面设置权限";
        PermissionHelper.handlePermissionDenied(this, content, perms);
    }

    /**
     * Returns false here; subclasses that return true change key handling, progress display, URL
     * rewriting and link routing.
     */
    public boolean isInnerBrowser() {
        return false;
    }

    /**
     * True when the current url carries parameters that UrlParamParser recognises.
     */
    public boolean isFileShareUrl() {
        return UrlParamParser.hasUrlParams(url);
    }

    protected void onPageLoadStart() {

    }

    private class UrlWebViewClient extends WebViewClient {
        /**
         * 每当页面加载一个新的url的时候，这个方法就会被调用。
         * 我们可以返回值决定，打开新的webview，还是新开一个应用来处理这个url。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true on every path, so the WebView never follows links by itself. Inner
            // browsers swallow .jpg, .jpeg and .png links and open other links in a new
            // CommonWebViewActivity with an empty title; other pages load http, https and
            // studyhub-prefixed links in place and drop every other scheme.
            if (isInnerBrowser()) {
                if (url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg") || url.toLowerCase().endsWith(".png")) {
                    return true;
                }
                CommonWebViewActivity.launch(activity, "", "", url);
            } else {
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("studyhub")) {
                    view.loadUrl(url);
                }
            }
            // 表示要自己处理该url，所以返回true
            return true;
        }

        /**
         * 一个新的页面被顺利加载的时候，就会0调用这个方法
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The error view is hidden only when no error was recorded, so an error page survives
            // its own onPageFinished.
            if (!loadFailed) {
                binding.errorView.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
            super.onPageFinished(view, url);
            // The close button appears only when there is history to go back through, except on
            // the listed paths and when a back-bar style is set; on the first page it is hidden.
            if (binding.webView.canGoBack() && !isInnerBrowser()) {
                if (url.contains("/api/answer/activity") || url.contains("/frontEnd/LimitActivities/AnswerCompetition/rule.html")
                        || url.contains("/api/substance/ask/myComments") || url.contains("/IntelCorre.html")) {
                    titleBar.getWebCloseView().setVisibility(View.GONE);
                } else {
                    if (!UrlParamParser.isBackBarStyleSupported(webConfig)) {
                        titleBar.getWebCloseView().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                titleBar.getWebCloseView().setVisibility(View.GONE);
            }
            onPageLoadDone();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Marks the load as failed and shows the network error view; the newer overload below
            // calls super, which on current platforms forwards main-frame errors to this one.
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            binding.errorView.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            onPageLoadError();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageLoadStart();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Keeps the default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Hook called after the error view is shown; empty here.
     */
    protected void onPageLoadError() {
    }

    /**
     * Hook called at the end of onPageFinished, after the close button state is updated.
     */
    protected void onPageLoadDone() {
        // override me
    }

    /**
     * Closes the page for every FinishActivityEvent, without the null check used by the other
     * handlers.
     */
    public void onEventMainThread(FinishActivityEvent finishActivityEvent) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_common;
    }

    /**
     * Returns false here; subclasses returning true keep the back icon's own colour under nav
     * style one.
     */
    public boolean isFullScreenPage() {
        return false;
    }
}
