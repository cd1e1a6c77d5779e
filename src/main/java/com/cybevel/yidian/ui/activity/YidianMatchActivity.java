/*
 * Opens a page in CommonWebViewActivity's web screen under this subclass. The static launch packs
 * the title, the URL and a page name into the intent, and startWithUrl only forwards to it.
 */
package com.cybevel.yidian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

/**
 * The Yidian match page (YidianApiConfig.MATCH_URL and its push links) in the web view.
 */
public class YidianMatchActivity extends CommonWebViewActivity {

    public static void launch(Context context, String pathAgentName, String titleName, String url) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity; starting from a
        // non-activity context requires that flag.
        Intent intent = new Intent(context, YidianMatchActivity.class);
        // The three values travel as extras in one Bundle under "titleName", "url" and
        // "mobpathagent_name".
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", pathAgentName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String pathAgentName, String titleName, String url) {
        launch(context, pathAgentName, titleName, url);
    }
}
