package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The video of a timeline dynamic, played full screen as PlayerViewActivity plays a URL.
 */
public class VideoPlayingActivity extends PlayerViewActivity {

    public static void start(Context context, String cover, String videoPath, int askId) {
        Intent intent = new Intent(context, VideoPlayingActivity.class);
        intent.putExtra("url", videoPath);
        intent.putExtra("coverUrl", cover);
        intent.putExtra("askId", askId);
        context.startActivity(intent);
    }
}
