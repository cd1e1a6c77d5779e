/*
 * Operations a presenter can call on its screen: loading, empty and error states, lifecycle
 * binding and context.
 */
package com.dorrivex.baselibrary.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError(Throwable throwable);

    <T> LifecycleTransformer<T> bindToLifecycle();

    Context getContext();
}
