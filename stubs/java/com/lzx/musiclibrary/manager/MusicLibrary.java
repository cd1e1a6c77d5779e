// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.manager;

import android.content.Context;

import com.lzx.musiclibrary.cache.CacheConfig;
import com.lzx.musiclibrary.notification.NotificationCreater;

/** Holds the player settings; startMusicService() readies MusicManager in this process. */
public class MusicLibrary {

    private final Context context;
    private final NotificationCreater notificationCreater;
    private final CacheConfig cacheConfig;
    private final boolean useMediaPlayer;

    private MusicLibrary(Builder builder) {
        context = builder.context;
        notificationCreater = builder.notificationCreater;
        cacheConfig = builder.cacheConfig;
        useMediaPlayer = builder.useMediaPlayer;
    }

    /**
     * This only hands the context to MusicManager. The library's version starts and binds its
     * MusicService, which plays, caches and shows the notification from these settings; here those
     * settings are kept but never read.
     */
    public void startMusicService() {
        MusicManager.get().init(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationCreater notificationCreater;
        private CacheConfig cacheConfig;
        private boolean useMediaPlayer;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setNotificationCreater(NotificationCreater notificationCreater) {
            this.notificationCreater = notificationCreater;
            return this;
        }

        public Builder setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setUseMediaPlayer(boolean useMediaPlayer) {
            this.useMediaPlayer = useMediaPlayer;
            return this;
        }

        public MusicLibrary build() {
            return new MusicLibrary(this);
        }
    }
}
