/*
 * Base class for screens: onCreate runs a fixed sequence of superclass setup, bundle handling,
 * delegate creation, layout inflation with ButterKnife binding, presenter creation and subclass
 * view setup. The presenter type is read from the subclass's generic argument and built by
 * reflection, then attached to this activity as its view. onDestroy unbinds the views and detaches
 * and drops the presenter. Login results arrive through onActivityResult and are passed on to
 * onLoginResult.
 */
package com.dorrivex.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivex.baselibrary.util.ReflectUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity<P extends Presenter> extends RxAppCompatActivity implements BaseView {

    /**
     * Simple name of the concrete subclass, so each screen gets its own tag.
     */
    public final String tag = getClass().getSimpleName();

    protected Unbinder unbinder;

    // Cache activity delegate
    protected ActivityDelegate delegate;

    // Not getDelegate: AppCompatActivity's getDelegate returns its AppCompatDelegate.
    @NonNull
    public ActivityDelegate getActivityDelegate() {
        // Created lazily, so onCreate and onResume share one delegate instance.
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }

    //*******************生命周期事件****************

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBundle(savedInstanceState);

        getActivityDelegate().onCreate(savedInstanceState);

        // The layout must be set and bound before the presenter attaches, so a presenter that
        // touches views on attach finds them injected.
        initContentView();

        initPresenter();

        // Runs last, so subclasses can use both the bound views and the presenter.
        initViews();
    }

    protected void initContentView() {

        // getLayoutId comes from the subclass; ButterKnife binding below needs this layout already
        // in place.
        setContentView(getLayoutId());

        // bind view
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // The orientation request is applied before the superclass resume runs.
        getActivityDelegate().onResume();
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0x1234 reaches onLoginResult; all other results get
        // only the superclass handling above.
        if (resultCode == RESULT_OK && requestCode == 0x1234) {
            // Stays 0 when no Intent comes back or it carries no login_event extra.
            int loginEvent = 0;
            if (data != null) {
                //登录回调，请通过判断loginEvent设置界面
                loginEvent = data.getIntExtra("login_event", 0);
            }
            //登录回调
            onLoginResult(loginEvent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbinder is null if a subclass overrides initContentView without binding.
        if (unbinder != null)
            unbinder.unbind();

        // presenter is null when createPresenter found no type argument or could not build one.
        if (presenter != null) {
            presenter.detachView();
            // Dropping the reference stops the finished activity from reaching the presenter
            // again.
            presenter = null;
        }


    }

    /***************************************************************************
     * MVP
     ***************************************************************************/

    private P presenter;

    protected void initPresenter() {
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
    }

    public P createPresenter() {
        // For a subclass declared as extends BaseActivity<MainPresenter>, the generic superclass
        // is BaseActivity<MainPresenter> and argument 0 is MainPresenter. A subclass that extends
        // the raw type has a plain Class as its generic superclass, so null is returned.
        if (this instanceof BaseView && getClass().getGenericSuperclass() instanceof ParameterizedType &&
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length > 0) {
            // ReflectUtils uses the no-argument constructor and returns null when instantiation or
            // access fails, which leaves the activity without a presenter.
            return ReflectUtils.newInstance((Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } else {
            return null;
        }
    }

    /***************************************************************************
     * 抽象方法
     ***************************************************************************/

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Called at the end of onCreate, after layout binding and presenter attachment.
     */
    protected abstract void initViews();

    /***************************************************************************
     * 回调方法
     ***************************************************************************/

    /**
     * 登陆回调
     *
     * @param loginEvent 登录结果中携带的 login_event
     */
    protected void onLoginResult(int loginEvent) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /***************************************************************************
     * Initial from Bundle
     ***************************************************************************/

    private void initBundle(Bundle savedInstanceState) {
    }


}
