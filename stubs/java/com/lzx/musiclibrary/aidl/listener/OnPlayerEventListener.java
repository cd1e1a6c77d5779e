// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.aidl.listener;

import com.lzx.musiclibrary.aidl.model.SongInfo;

public interface OnPlayerEventListener {

    void onMusicSwitch(SongInfo music);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayCompletion(SongInfo songInfo);

    void onPlayerStop();

    void onError(String errorMsg);

    void onAsyncLoading(boolean isFinishLoading);
}
