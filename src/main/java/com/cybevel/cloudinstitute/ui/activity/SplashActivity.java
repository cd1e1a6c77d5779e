/*
 * Runs the launch screen: it resolves the stored category ids, requests a start-page ad, and then
 * forwards to the next page through one of several timed exits. A response with code 1 and data
 * starts a six-second skip countdown and shows the ad image, which can be tapped to open its link.
 * Any other response, a failed request, or no stored second-level category shows the default image
 * and leaves after 50 ms. A three-second timer forwards anyway if no ad response has arrived by
 * then. The timer and skip exits run goToMainActivity, which finishes the screen and cancels every
 * timer.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.channel.SplashImageProvider;
import com.cybevel.cloudinstitute.data.ad.NewAdData;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.model.ActivateModel;
import com.cybevel.cloudinstitute.model.AdModel;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.EventStatistics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.nav.LaunchHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 闪屏页面
 * <p>
 * 对应布局文件{@link R.layout#splash}
 * <p>
 * 1.显示闪屏页静态图片。
 * 2.创建所需要依赖的model工具类和数据分析相关工具类。
 * 3.添加关键事件埋点统计。
 */

public class SplashActivity extends BaseActivity {
    private ImageView splashImage;
    private TextView skipText;
    /**
     * Ad fields filled by handleAdData from a code 1 response. showAd and the image click handler
     * read them later, so they must be set before showAd runs.
     */
    private String imageUrl;
    private String linkUrl;
    private String adTitle;
    private int adId;
    /**
     * Each timer is created lazily by its start method. cancelTimers cancels it and sets it back
     * to null.
     */
    private CountDownTimer skipTimer;
    private CountDownTimer splashTimer;
    private CountDownTimer fallbackTimer;

    // 接口请求相关Model
    private AdModel adModel;
    private ActivateModel activateModel;
    /**
     * Stays true until any ad response reaches handleAdData. The three-second splash timer checks
     * it so it does not forward a second time once the ad path has taken over.
     */
    private boolean adPending = true;
    /**
     * The ad request calls this listener back on completion, possibly after the screen has gone.
     */
    private AdModel.LoadStartPageListener loadStartPageListener = new AdModel.LoadStartPageListener() {
        @Override
        public void loadStartPageSuccess(NewAdData newAdData) {
            // isDestroyed exists only from API 17. On older devices the result is handled without
            // the check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    handleAdData(newAdData);
                }
            } else {
                handleAdData(newAdData);
            }
        }

        @Override
        public void loadStartPageFailure() {
            // Same destroyed-screen guard as the success path, so the fallback timer is not
            // started for a dead activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    onAdLoadFailed();
                }
            } else {
                onAdLoadFailed();
            }
        }
    };

    @RequiresApi (api = Build.VERSION_CODES.O)
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because requestWindowFeature must be called before any
        // content is set.
        setupWindowFlags();
        super.onCreate(savedInstanceState);

        // When the activity is started on top of an existing task rather than as its root, it
        // closes at once instead of showing the splash again.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        initPlaceholder();
        DeviceUtils.init(this);
        // Must run before requestStartPage, because it may rewrite the stored second-level
        // category id that requestStartPage tests.
        selectMatchingCategory();
        initModels();
        loadCategories();
        initViews();
        requestStartPage();

        EventStatistics.onEvent("app_enter");
        LogUtils.debug("BaseApplication的onTerminate()2");
        needFullScreen();
    }

    /**
     * Requests the category tree. The response is not used here.
     */
    private void loadCategories() {
        NewCategoryModel newCategoryModel = new NewCategoryModel(this, true);
        newCategoryModel.get(new NewCategoryModel.CallBack() {
            @Override
            public void onResponse(boolean isSuccess, NewCategoryData newCategoryData) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause for
        // the page to be counted.
        MobclickAgent.onPageStart("启动页面");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动页面");
        MobclickAgent.onPause(mContext);
    }

    private void startSplashTimer() {
        // 3000 ms total with 1000 ms ticks. Only onFinish does anything: if no ad response has
        // arrived by then, the app moves on without an ad.
        splashTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (adPending) {
                    goToMainActivity();
                }
                if (splashTimer != null) {
                    splashTimer.cancel();
                }
            }
        };
        splashTimer.start();
    }

    private void startSkipCountdown() {
        // Six seconds with one-second ticks. Integer division truncates, so 5400 ms left shows as
        // "跳过5s". When it ends, the app moves on as if skip were tapped.
        skipTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipText.setText("跳过" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                skipText.setText("跳过");
                goToMainActivity();
            }
        };
        skipTimer.start();
    }

    private void requestStartPage() {
        // With no positive second-level category id, the ad request is skipped and the default
        // image is shown.
        if (BaseApplication.getInstance().getSecondCategoryId() > 0) {
            // The tag "SplashActivity" is the same one onDestroy passes to HttpUtil.cancelRequest,
            // so leaving the screen cancels this request.
            adModel.loadStartPage(loadStartPageListener, "SplashActivity");
            startSplashTimer();
        } else {
            showFallbackSplash();
        }
    }

    @SuppressLint ("MissingPermission")
    private void initViews() {
        // Replaces mContext with the application context before the layout is inflated.
        mContext = BaseApplication.getInstance().getApplicationContext();
        setContentView(View.inflate(this, R.layout.splash, null));
        RelativeLayout relSplash = (RelativeLayout) findViewById(R.id.relSplash);
        relSplash.setBackgroundResource(R.drawable.start_);
        splashImage = (ImageView) findViewById(R.id.imgStart);
        skipText = (TextView) findViewById(R.id.tvTimer);
        // Tapping skip stops the countdown first so its onFinish cannot forward a second time.
        skipText.setOnClickListener(v -> {
            if (skipTimer != null) {
                skipTimer.cancel();
            }
            goToMainActivity();
        });
    }

    private void showAd(NewAdData newAdData) {
        int code = newAdData.getCode();
        NewAdData.DataBean data = newAdData.getData();
        if (data != null) {
            int defaultResId = SplashImageProvider.getInstance().getSplashResId(this);
            // Uses the fields handleAdData just set rather than the passed data. A missing image
            // or link falls back to the default image.
            if (StringUtils2.isEmpty(imageUrl) || StringUtils2.isEmpty(linkUrl)) {
                showFallbackSplash();
            } else {
                skipText.setVisibility(View.VISIBLE);
                // defaultResId is passed along with the URL for the image loader to use with it.
                ImageLoader.loadImage(this, imageUrl, splashImage, defaultResId);
                if (StringUtils2.isEmpty(adTitle)) {
                    adTitle = "";
                }
                AnalyticsTracker.trackEvent("xiaoxi_startup_expoure");
                // A tap on the ad cancels all timers and closes the splash before opening the
                // link. Without the cancel, a running countdown could still launch the next page
                // on top of the web view.
                splashImage.setOnClickListener(v -> {
                    AnalyticsTracker.trackEvent("xiaoxi_startup_click", adId);
                    cancelTimers();
                    finish();
                    CommonWebViewActivity.setCloseOnBack(true);
                    CommonWebViewActivity.launch(SplashActivity.this, "", adTitle, linkUrl);
                });
            }
        } else {
            showFallbackSplash();
        }
    }

    /**
     * 设置无状态栏
     */
    private void setupWindowFlags() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Translucent status and navigation bars let the splash image draw behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private void initModels() {
        adModel = new AdModel(mContext);
        activateModel = new ActivateModel();
    }

    private void goToMainActivity() {
        // Both finish and cancelTimers are run so that no other pending timer can launch the next
        // page again.
        LaunchHelper.startNextPage(this, false);
        finish();
        cancelTimers();
    }

    /** Cancels and nulls each timer that is still set. */
    private void cancelTimers() {
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        if (fallbackTimer != null) {
            fallbackTimer.cancel();
            fallbackTimer = null;
        }
    }

    /**
     * Looks up the stored id among the third-level entries of the cached category tree. On a match
     * it stores that entry's second-level parent id as the second category id and its first-level
     * parent id as the first. For example, stored id 57 found under second-level 12 under
     * first-level 3 stores 12 and 3.
     */
    public void selectMatchingCategory() {
        if (("GSE".equals("ALL"))) {
            LogUtils.debug("SplashActivity的return:1");
            return;
        } else {
            int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
            NewCategoryData categoryData = NewCategoryModel.getCategoryData(this);
            // A null tree, list, child list or entry at any level ends the whole search early,
            // leaving the stored ids unchanged.
            if (categoryData == null) {
                LogUtils.debug("SplashActivity的return:2");
                return;
            }
            ArrayList<NewCategoryData.DataBean> data = (ArrayList<NewCategoryData.DataBean>) categoryData.getData();
            if (data == null) {
                LogUtils.debug("SplashActivity的return:3");
                return;
            }
            if (data.size() > 0) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    NewCategoryData.DataBean dataBean = data.get(i);
                    if (dataBean == null) {
                        LogUtils.debug("SplashActivity的return:4");
                        return;
                    }
                    int id1 = dataBean.getId();
                    ArrayList<NewCategorySecondData> childList = (ArrayList<NewCategorySecondData>) dataBean.getChildList();
                    if (childList == null) {
                        LogUtils.debug("SplashActivity的return:5");
                        return;
                    }
                    int size1 = childList.size();
                    for (int j = 0; j < size1; j++) {
                        NewCategorySecondData secondData = childList.get(j);
                        if (secondData == null) {
                            LogUtils.debug("SplashActivity的return:6");
                            return;
                        }
                        int id2 = secondData.getId();
                        ArrayList<NewCategoryThirdData> thirdDataList = (ArrayList<NewCategoryThirdData>) secondData.getChildList();
                        if (thirdDataList == null) {
                            LogUtils.debug("SplashActivity的return:7");
                            return;
                        }
                        int size2 = thirdDataList.size();
                        for (int k = 0; k < size2; k++) {
                            NewCategoryThirdData newCategoryThirdData = thirdDataList.get(k);
                            if (newCategoryThirdData == null) {
                                LogUtils.debug("SplashActivity的return:8");
                                return;
                            }
                            int id3 = newCategoryThirdData.getId();
                            // Compares with the id read before the loops, not with the value just
                            // stored.
                            if (secondCategoryId == id3) {
                                BaseApplication.getInstance().setSecondCategoryId(id2);
                                BaseApplication.getInstance().setFirstCategoryId(id1);
                                // The break leaves only the third-level loop. Scanning goes on
                                // through the remaining second- and first-level entries.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void handleAdData(NewAdData newAdData) {
        // Marks the ad response as arrived whatever its code, which stops the three-second timer
        // from forwarding.
        adPending = false;
        int code = newAdData.getCode();
        // Code 1 means success. Only then, and only with data, is the ad shown.
        if (1 == code) {
            NewAdData.DataBean data = newAdData.getData();
            if (data != null) {
                adTitle = data.getTitle();
                linkUrl = data.getUrl();
                imageUrl = data.getImg();
                adId = data.getId();
                // The skip countdown is started before the ad is shown. If showAd then falls back,
                // the 50 ms fallback timer forwards first and cancelTimers stops the countdown.
                startSkipCountdown();
                showAd(newAdData);
            } else {
                // Clears the ad fields so the image click path never uses stale values.
                adId = 0;
                linkUrl = "";
                adTitle = "";
                showFallbackSplash();
            }
        } else {
            adId = 0;
            linkUrl = "";
            adTitle = "";
            showFallbackSplash();
        }
    }

    private void onAdLoadFailed() {
        showFallbackSplash();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels timers and the tagged ad request, so no callback can start the next page after
        // the screen is gone.
        cancelTimers();
        HttpUtil.cancelRequest("SplashActivity");
    }

    private void showFallbackSplash() {
        // A 50 ms single-interval timer, so the default image is barely shown before the app moves
        // on.
        fallbackTimer = new CountDownTimer(50, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                SplashActivity.this.goToMainActivity();
            }
        };
        fallbackTimer.start();
        // The same provider supplies the placeholder for the ad image in showAd.
        int fallbackResId = SplashImageProvider.getInstance().getSplashResId(this);
        splashImage.setImageResource(fallbackResId);
        // Hides skip, since this path leaves on its own almost at once.
        skipText.setVisibility(View.GONE);
    }

    private void initPlaceholder() {
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }
}
