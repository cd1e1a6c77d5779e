// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Collects the pages and options of a guide; the label keys how often it was shown. */
public class Builder {

    final Activity activity;
    final List<GuidePage> guidePages = new ArrayList<>();
    String label;
    boolean alwaysShow;
    int showCounts = 1;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** Show the guide every time, whatever the show count says. */
    public Builder alwaysShow(boolean b) {
        this.alwaysShow = b;
        return this;
    }

    /** How many times the guide with this label may be shown. */
    public Builder setShowCounts(int count) {
        this.showCounts = count;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Controller build() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        if (activity == null) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
        return new Controller(this);
    }
}
