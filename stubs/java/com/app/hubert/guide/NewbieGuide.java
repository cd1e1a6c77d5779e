// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/** Entry point: a Builder for a guide shown over an activity or a fragment's activity. */
public class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
