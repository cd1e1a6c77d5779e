/*
 * Base activity that inflates a data-binding layout and sets it as content, wrapped with a title
 * bar unless isRawRootView returns true. onCreate runs in a fixed order: light status bar,
 * initParams, inflate getLayoutId into binding, set the content view, then initView. Because of
 * this order, initParams runs while binding is still null and initView can use it. setTitle uses
 * the title bar found by TitleBarUtils when there is one and otherwise falls back to the platform
 * title. exitApp sends analytics header info and, when asked, kills a cached analytics process and
 * then the current one.
 */
package com.cybevel.cloudinstitute.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.cybevel.analytics.servicemanager.ServiceLocator;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsHeaderSender;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

public abstract class DataBindingBaseActivity<T extends ViewDataBinding> extends BaseFragmentActivity {

    private TitleBar titleBar;
    public T binding;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);

        initParams();
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        // Subclasses return true from isRawRootView to use the binding root without the title bar
        // wrapper.
        rootView = isRawRootView() ? binding.getRoot() : TitleBarUtils.wrapWithTitleBar(binding.getRoot());
        setContentView(rootView);

        initView();
    }

    protected boolean isRawRootView() {return false;}

    // Layout resource inflated as the data binding root.
    protected abstract int getLayoutId();

    protected void initView() {}

    protected void initParams() {}

    public TitleBar getTitleBar() {
        // Looked up on first use and cached; a null result is looked up again on the next call.
        if (titleBar == null) {
            titleBar = TitleBarUtils.getTitleBar(this);
        }
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    public void exitApp(boolean stopAnalytics) {
        AnalyticsHeaderSender.sendHeaderInfo();
        if (stopAnalytics) {
            // Also terminate the analytics process whose pid was cached.
            try {
                // The pid is read as text from the cache key "AnalyticsProcessId"; a value that
                // does not parse as an int throws, the exception is ignored, and the current
                // process is still killed.
                android.os.Process.killProcess(Integer.parseInt(CacheManager.getCacheUtils(this).getString("AnalyticsProcessId")));
            } catch (Exception localNumberFormatException) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            MobclickAgent.onKillProcess(this);
            ServiceLocator.release();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
