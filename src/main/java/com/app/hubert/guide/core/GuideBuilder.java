/*
 * Collects the settings for a guide, with pages kept in the order they were added. build validates
 * those settings and then hands this builder to GuideController, which reads its package-private
 * fields directly.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.option.GuideHighlight;
import com.app.hubert.guide.option.GuideOverlay;
import com.app.hubert.guide.model.GuideConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    Activity activity;
    Fragment fragment;
    android.support.v4.app.Fragment supportFragment;
    List<GuideConfig> pages = new ArrayList<>();
    View targetView;
    int type = 1;
    boolean cancelable;
    String label;
    GuideOverlay overlay;
    GuideHighlight highlight;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity is read from the fragment at construction time, so the fragment must already be
     * attached; otherwise the activity is null and build throws.
     */
    public GuideBuilder(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
        this.activity = fragment.getActivity();
    }

    public GuideBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public GuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideBuilder addPage(GuideConfig guideConfig) {
        pages.add(guideConfig);
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideController build() {
        validate();
        return new GuideController(this);
    }

    /**
     * A null or empty label throws IllegalArgumentException. A null activity throws
     * IllegalStateException only when a fragment was given; a builder with neither a fragment nor
     * an activity passes this check.
     */
    private void validate() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }

        if (activity == null && (fragment != null || supportFragment != null)) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }

}
