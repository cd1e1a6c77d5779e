// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.cache;

/** Where played songs would be cached; the stand-in plays straight from the source. */
public class CacheConfig {

    private final boolean openCacheWhenPlaying;
    private final String cachePath;

    private CacheConfig(Builder builder) {
        openCacheWhenPlaying = builder.openCacheWhenPlaying;
        cachePath = builder.cachePath;
    }

    public static class Builder {
        private boolean openCacheWhenPlaying;
        private String cachePath;

        public Builder setOpenCacheWhenPlaying(boolean openCacheWhenPlaying) {
            this.openCacheWhenPlaying = openCacheWhenPlaying;
            return this;
        }

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
