/*
 * Presenter contract; BaseActivity attaches itself after creation and detaches on destroy.
 */
package com.dorrivex.baselibrary.base;

public interface Presenter {

    void detachView();

    void attachView(BaseView view);

}
