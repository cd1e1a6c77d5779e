package com.app.hubert.guide.fragment;

/**
 * Lifecycle of the page a guide is shown on, as GuideFragment and GuideSupportFragment report it.
 */
public interface GuideFragmentCallback {

    void onShow();

    void onHide();

    void onRemove();

    void onDestroy();
}
