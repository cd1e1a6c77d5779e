// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * Shows a guide's pages one after another over the activity window. The number of times each
 * label was shown is kept in shared preferences; a guide past its show count stays hidden.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final List<GuidePage> guidePages;
    private final String label;
    private final boolean alwaysShow;
    private final int showCounts;
    private GuideLayout currentLayout;
    private int current;

    public Controller(Builder builder) {
        this.activity = builder.activity;
        this.guidePages = builder.guidePages;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.showCounts = builder.showCounts;
    }

    public void show() {
        if (currentLayout != null || guidePages.isEmpty()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        int shown = sp.getInt(label, 0);
        if (!alwaysShow && shown >= showCounts) {
            return;
        }
        sp.edit().putInt(label, shown + 1).apply();
        current = 0;
        showPage();
    }

    private void showPage() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        currentLayout = new GuideLayout(activity, guidePages.get(current), this);
        decor.addView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The current page was dismissed: show the next one, or end the guide. */
    void onPageDismissed() {
        removeLayout();
        current++;
        if (current < guidePages.size()) {
            showPage();
        }
    }

    public void remove() {
        removeLayout();
        current = guidePages.size();
    }

    private void removeLayout() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }
}
