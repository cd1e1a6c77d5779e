/*
 * Support-library counterpart of the platform guide fragment, with the same mapping: onStart to
 * onShow, onStop to onHide, onDestroyView to onRemove, and onDestroy to onDestroy. Each forward
 * runs after super and is skipped when the callback is null.
 */
package com.app.hubert.guide.fragment;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.util.GuideLogger;

public class GuideSupportFragment extends Fragment {
    GuideFragmentCallback callback;

    public void setCallback(GuideFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        GuideLogger.log("onStart: ");
        if (callback != null) callback.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (callback != null) callback.onHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callback != null) callback.onRemove();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuideLogger.log("onDestroy: ");
        if (callback != null) callback.onDestroy();
    }
}
