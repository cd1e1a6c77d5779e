/*
 * Heads a detail screen with a ProgressWebView above a comment and like summary, and runs a
 * quick-pay dialog flow. Construction inflates the layout into this view and registers a
 * JavaScriptinterface named "android", built with this view as its second argument. Web settings
 * and the chrome client are applied only when setWebViewActivity is called, and their fullscreen
 * handling uses that activity's window. Page titles are posted on EventBus as UpdateTitleBarEvent,
 * and load progress drives the web view's progress bar. vipToBuying opens a QuickPayDialog: the
 * chosen method goes into mQuickPayType, and clicks go to the WeChat or Alipay order helpers.
 * Those helpers report delivery details back through aliPayDeliverTo and wxPayHelperDeliverTo.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.event.UpdateTitleBarEvent;
import com.cybevel.cloudinstitute.interf.PayCallback;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.util.analysis.ClickStatTracker;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class CommonDetailHeaderView extends LinearLayout implements View.OnClickListener,
        PayCallback, CommonWebViewAliPayModel.AliPayModelListener, WXPayHelper.WxPayHelperListener {
    private View mRootView;
    private RelativeLayout mRelEmpty;
    private ProgressWebView mWebView;
    private Context mContext;
    private CommentUpVoteListView mCommentUpVoteList;
    /**
     * 0 selects WeChat for the buy button, and any other value selects Alipay. Only the dialog's
     * check listener changes it, so the last choice carries over to the next dialog.
     */
    private int mQuickPayType;
    private Activity mWebViewActivity;
    /**
     * 当前订单的配送信息
     */
    private int mIsHandouts;
    /**
     * Holds the second argument, named userId, of the two deliver-to callbacks.
     */
    private String mOrderId;
    /**
     * Set to true only by CheckPayInfo and never reset here.
     */
    private boolean isNewGroupPay;
    public JavaScriptinterface.LoadFailureCallback mOnLoadFailure;


    /**
     * The callback is assigned before initView so that initView can hand it to the
     * JavaScriptinterface. The other constructors leave it null.
     */
    public CommonDetailHeaderView(JavaScriptinterface.LoadFailureCallback mOnLoadFailure, Context context) {
        super(context);
        mQuickPayType = 0;
        this.mContext = context;
        this.mOnLoadFailure = mOnLoadFailure;
        initView();
    }

    /**
     * Delegates through the three-argument constructor, so no load-failure callback is set.
     */
    public CommonDetailHeaderView(Context context) {
        this(context, null);
    }

    public CommonDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDetailHeaderView(Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
        mQuickPayType = 0;
        this.mContext = context;
        initView();
    }

    private void initView() {
        // inflate with this as the root attaches the layout and returns this view, so mRootView is
        // this view itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.header_notice_comment_layout, this);
        mRelEmpty = (RelativeLayout) mRootView.findViewById(R.id.relEmpty);
        mCommentUpVoteList = (CommentUpVoteListView) mRootView.findViewById(R.id.commentUpVoteNotice);
        mWebView = (ProgressWebView) mRootView.findViewById(R.id.webview_common);
        JavaScriptinterface javaScriptinterface = new JavaScriptinterface(mContext,this);
        javaScriptinterface.setOnLoadFailure(mOnLoadFailure);
        // Page scripts reach the interface as an object named android.
        mWebView.addJavascriptInterface(javaScriptinterface, "android");
    }

    public void hideLikeAll() {
        mCommentUpVoteList.hideLikeAll();
    }

    public void showCommentMargin(boolean show) {
        mCommentUpVoteList.showCommentMargin(show);
    }

    public void hideLikeView() {
        mCommentUpVoteList.hideLikeList();
    }

    /**
     * Must be called before any page that needs JavaScript, DOM storage or the chrome client is
     * loaded, because those settings are applied only here. The activity must be non-null, because
     * its window is read right away.
     */
    public void setWebViewActivity(Activity activity) {
        mWebViewActivity = activity;
        setWebViewSetting(mRootView);
    }


    private void setWebViewSetting(View root) {
        View nonVideoLayout = root.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) root.findViewById(R.id.videoLayout);
        // Inflated without a parent. It is passed to the chrome client as its loading view.
        View loadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading_video, null);

        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are dropped, so the title bar keeps its previous text.
                if (!StringUtils2.isEmpty(title)) {
                    UpdateTitleBarEvent event = new UpdateTitleBarEvent(title);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                super.onCompletion(mp);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mProgressBar can be null, in which case progress updates are ignored.
                if (mWebView.mProgressBar == null) {
                    return;
                }
                // Example: 40 makes the bar visible at 40. 100 hides it until a later value below
                // 100 shows it again.
                if (newProgress == 100)
                    mWebView.mProgressBar.setVisibility(View.GONE);
                else {
                    if (mWebView.mProgressBar.getVisibility() == View.GONE)
                        mWebView.mProgressBar.setVisibility(View.VISIBLE);
                    mWebView.mProgressBar.setProgress(newProgress);
                }
            }
        };
        // The window is read once here and captured by the callback below.
        final Window window = mWebViewActivity.getWindow();
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Skips toggling once the activity is gone or finishing.
                if (mWebViewActivity == null || mWebViewActivity.isFinishing()) {
                    return;
                }
                // Entering fullscreen lets the sensor pick the orientation, sets the fullscreen
                // and keep-screen-on flags, and dims the system bars. Leaving it forces portrait
                // and clears both flags.
                if (fullscreen) {
                    mWebViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    window.setAttributes(attrs);
                    // setSystemUiVisibility and these flags need API 14 or later.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    mWebViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    window.setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, this mixed-content mode lets an HTTPS page load some HTTP
            // resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        resetAgentString(settings);
        mWebView.setWebChromeClient(webChromeClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later, media can start without a user gesture.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }


    /**
     * Appends a fixed suffix to the default user agent, so every request from this web view
     * carries it.
     */
    private void resetAgentString(WebSettings settings) {
        String userAgentString = settings.getUserAgentString();
        userAgentString = userAgentString + "| cybevel |{biuVersion=4.0}";
        settings.setUserAgentString(userAgentString);
    }


    public void loadWebViewUrl(String url) {
        // Null or empty URLs are ignored. Other URLs are loaded through UrlParamHelper with this
        // web view.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        if (mWebView != null) {
            UrlParamHelper.loadUrlWithParams(url, mWebView);
        }
    }

    public void releaseWebView() {
        if (mWebView != null) {
            // Loading a blank page, then pausing and stopping, halts the current page's activity
            // before destroy. A Throwable from destroy is swallowed, so this method does not throw
            // there.
            mWebView.loadUrl("about:blank");
            mWebView.onPause();
            mWebView.stopLoading();
            try {
                mWebView.destroy();
            } catch (Throwable e) {

            }
        }
    }

    /**
     * 设置评论数量
     */
    public void setCommentCount(int commentCount) {
        // A positive count passes true to hideCommentEmpty and shows mRelEmpty. Zero or a negative
        // count passes false and hides mRelEmpty. The count is updated in both cases.
        if (commentCount > 0) {
            mCommentUpVoteList.hideCommentEmpty(true);
            mRelEmpty.setVisibility(View.VISIBLE);
        } else {
            mCommentUpVoteList.hideCommentEmpty(false);
            mRelEmpty.setVisibility(View.GONE);
        }
        mCommentUpVoteList.updateCommentCount(commentCount);
    }

    public void setLikeList(List<TimelineLikeUserBean> likerList) {
        mCommentUpVoteList.updateStretchListView(likerList);
    }

    public void setLikeCount(int count) {
        mCommentUpVoteList.setLikeCount(count);
    }

    public void setLikeListId(int id) {
        mCommentUpVoteList.setLikeListId(id);
    }

    @Override
    public void vipToBuying(final PayInfo payInfo) {
        // A null payInfo opens no dialog.
        if (payInfo == null) {
            return;
        }
        QuickPayDialog quickOptionForm = new QuickPayDialog(mContext,
                1);
        quickOptionForm.setCancelable(true);
        // Runs before the dialog is shown, so isNewGroupPay is already set when the user picks a
        // payment.
        CheckPayInfo(payInfo);
        quickOptionForm.setData(payInfo);
        quickOptionForm.setCanceledOnTouchOutside(true);

        quickOptionForm
                .setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {

                    @Override
                    public void onQuickOptionCheck(int type) {
                        mQuickPayType = type;
                    }
                });
        quickOptionForm
                .setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {

                    @Override
                    public void onQuickOptionClick(View view) {
                        // From this dialog the hashMap is always null, so payment is built from
                        // payInfo.
                        clickQuickOption(view, payInfo, null);
                    }
                });
        quickOptionForm.show();
    }

    /**
     * 检查是否有新的组团支付
     */
    private void CheckPayInfo(PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        // Example: group type -1 with pay type 1 sets the flag. Any other pair leaves it
        // unchanged.
        if (payInfo.getGroupType() == -1 && payInfo.getPayType() == 1) {
            isNewGroupPay = true;
        }
    }

    /**
     * tv_buy pays by the method stored in mQuickPayType. rl_payment_w and rl_payment_z pay by
     * WeChat or Alipay directly, whatever was selected. Each click is tracked first. payInfo wins
     * over hashMap. If both are null, the WeChat paths do nothing and the Alipay paths show a
     * failure toast.
     */
    protected void clickQuickOption(View v, PayInfo payInfo,
                                    HashMap<String, String> hashMap) {
        int id = v.getId();
        if (id == R.id.tv_buy) {
            ClickStatTracker.trackEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
            if (mQuickPayType == 0) {// 选择的是微信支付
                if (payInfo != null) {
                    WXPayHelper.getInstance(mContext).getWxOrederToPay(payInfo);
                } else if (hashMap != null) {
                    WXPayHelper.getInstance(mContext).getWxOrederToPay(hashMap);
                }
            } else {// 选择的是支付宝支付
                if (payInfo != null) {
                    // A new Alipay model is created per click, with this view as its listener for
                    // aliPayDeliverTo.
                    new CommonWebViewAliPayModel(mContext, payInfo, this).getCreatePayOrder(payInfo);
                } else if (hashMap != null) {
                    new CommonWebViewAliPayModel(mContext, hashMap, this).getCreatePayOrder(hashMap);
                } else {
                    ToastUtil.showToast("获取订单失败!");
                }
            }
        } else if (id == R.id.rl_payment_w) {
            ClickStatTracker.trackEvent("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
            if (payInfo != null) {
                WXPayHelper.getInstance(mContext).getWxOrederToPay(payInfo);
            } else if (hashMap != null) {
                WXPayHelper.getInstance(mContext).getWxOrederToPay(hashMap);
            }
        } else if (id == R.id.rl_payment_z) {
            ClickStatTracker.trackEvent("bkt_purchaseimmediately_confirmthewindow_alipay_click");
            if (payInfo != null) {
                new CommonWebViewAliPayModel(mContext, payInfo, this).getCreatePayOrder(payInfo);
            } else if (hashMap != null) {
                new CommonWebViewAliPayModel(mContext, hashMap, this).getCreatePayOrder(hashMap);
            } else {
                ToastUtil.showToast("获取订单失败!");
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPay(PayInfo payInfo) {

    }

    @Override
    public void onCommonPay(HashMap<String, String> map) {

    }

    @Override
    public void onGetAuthCode(int resultStatus) {
    }

    /**
     * 支付宝返回的订单详情配送情况
     */
    @Override
    public void aliPayDeliverTo(int handoutsStatus, String userId) {
        // Records the delivery status and id reported by the Alipay flow. A later report from
        // either flow overwrites these values.
        mIsHandouts = handoutsStatus;
        mOrderId = userId;
    }

    /**
     * 微信返回的订单详情配送情况
     */
    @Override
    public void wxPayHelperDeliverTo(int handoutsStatus, String userId) {
        // Records the same values from the WeChat flow, overwriting any earlier Alipay report.
        mIsHandouts = handoutsStatus;
        mOrderId = userId;
    }
}
