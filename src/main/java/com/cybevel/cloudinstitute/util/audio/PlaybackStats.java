/*
 * Keeps per-track listening counts in static state, adding one tick for each onMainActivityVisible
 * call made while the tracked song plays, and reports them through EventAnalytics. Both methods
 * return at once unless given MainActivity. When the player's song changes, a tracked song with
 * ticks is reported and tracking moves to the new song; with nothing tracked, tracking starts only
 * if the song is playing.
 */
package com.cybevel.cloudinstitute.util.audio;

import android.app.Activity;

import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.util.HashMap;

public class PlaybackStats {
    private static long trackDuration;
    private static long playTicks;
    private static String trackId;

    public static synchronized void onMainActivityVisible(Activity activity) {
        // Only if it's the MainActivity.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
        if (currentSong == null) {
            return;
        }
        // For example, 30 calls while playing give playTicks 30, which the report sends as
        // duration 30000.
        if (currentSong.getSongId().equals(trackId)) {
            if (MusicManager.isPlaying()) {
                playTicks += 1;
                trackDuration = MusicManager.get().getDuration();
            }
        } else {
            // An empty trackId or zero ticks means there is nothing to report, so tracking
            // restarts on the playing song.
            if (StringUtils2.isEmpty(trackId) || playTicks == 0) {
                // no track.
                if (MusicManager.isPlaying()) {
                    trackId = currentSong.getSongId();
                    trackDuration = MusicManager.get().getDuration();
                    playTicks = 0;
                }
            } else {
                reportPlayStats(activity);
            }
        }
    }

    public static synchronized void reportPlayStats(Activity activity) {
        // Only if it's the MainActivity.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        // The event is recorded before the song check, so a report goes out even when no song is
        // current; the counters reset only when one is.
        HashMap<String, String> events = new HashMap<>();
        events.put("new_id", trackId);
        events.put("duration", String.valueOf(playTicks * 1000));
        events.put("rate", MusicManager.get().getPlaybackSpeed() + "");
        EventAnalytics.recordEvent("find_new_audio_duration", events);
        SongInfo currentSong = MusicManager.get().getCurrPlayingMusic();
        if (currentSong == null) {
            return;
        }
        trackDuration = MusicManager.get().getDuration();
        trackId = currentSong.getSongId();
        playTicks = 0;
    }
}
