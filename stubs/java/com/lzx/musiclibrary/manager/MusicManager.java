// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One MediaPlayer for the play list. States as the library numbers them: 1 idle, 2 loading, 3 playing, 4 paused,
 * 5 error; play modes 1 single loop, 2 random, 3 list loop, 4 in order, 5 reverse order.
 */
public class MusicManager {

    private static final int STATE_IDLE = 1;
    private static final int STATE_ASYNC_LOADING = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_ERROR = 5;

    private static final int PLAY_IN_SINGLE_LOOP = 1;
    private static final int PLAY_IN_RANDOM = 2;
    private static final int PLAY_IN_LIST_LOOP = 3;
    private static final int PLAY_IN_FLASHBACK = 5;

    private static volatile MusicManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SongInfo> playList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private final StateObservable stateObservable = new StateObservable();

    private Context context;
    private MediaPlayer player;
    private boolean prepared;
    private int bufferPercent;
    private int pendingSeek = -1;
    private int currentIndex = -1;
    private int status = STATE_IDLE;
    private int playMode = 4;
    private float speed = 1f;
    private float pitch = 1f;

    private MusicManager() {
    }

    /**
     * This singleton owns the MediaPlayer in the app's own process. The library's MusicManager
     * forwards each call over AIDL to its bound player service.
     */
    public static MusicManager get() {
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    public static boolean isPlaying() {
        return get().status == STATE_PLAYING;
    }

    public static boolean isPaused() {
        return get().status == STATE_PAUSED;
    }

    public static boolean isIdea() {
        return get().status == STATE_IDLE;
    }

    void init(Context context) {
        this.context = context;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** Observers get the new state as an Integer on every change. */
    public void addStateObservable(Observer observer) {
        stateObservable.addObserver(observer);
    }

    public void playMusic(List<SongInfo> list, int index) {
        setList(list);
        playAt(index);
    }

    public void playMusicByIndex(int index) {
        playAt(index);
    }

    /** Sets the list and the current song without playing it. */
    public void setPlayListWithIndex(List<SongInfo> list, int index) {
        releasePlayer();
        setList(list);
        currentIndex = index >= 0 && index < playList.size() ? index : -1;
        setStatus(STATE_IDLE);
    }

    public List<SongInfo> getPlayList() {
        return new ArrayList<>(playList);
    }

    public SongInfo getCurrPlayingMusic() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public int getStatus() {
        return status;
    }

    public void setPlayMode(int mode) {
        playMode = mode;
    }

    public void pauseMusic() {
        if (player != null && status == STATE_PLAYING) {
            player.pause();
            setStatus(STATE_PAUSED);
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerPause();
            }
        }
    }

    /** Continues a paused song, or loads and plays the current song when the player is idle. */
    public void resumeMusic() {
        if (player != null && prepared && status == STATE_PAUSED) {
            startPlayer();
        } else if (status != STATE_PLAYING && status != STATE_ASYNC_LOADING && getCurrPlayingMusic() != null) {
            prepare(getCurrPlayingMusic());
        }
    }

    public void stopMusic() {
        boolean wasActive = player != null;
        releasePlayer();
        setStatus(STATE_IDLE);
        if (wasActive) {
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerStop();
            }
        }
    }

    /** No playback notification is shown here, so there is none to take down. */
    public void stopNotification() {
    }

    public void seekTo(int position) {
        if (player != null && prepared) {
            player.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    public long getProgress() {
        if (player != null && prepared) {
            return player.getCurrentPosition();
        }
        return pendingSeek > 0 ? pendingSeek : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public long getBufferedPosition() {
        return (long) getDuration() * bufferPercent / 100;
    }

    public boolean hasNext() {
        int size = playList.size();
        if (playMode == PLAY_IN_LIST_LOOP || playMode == PLAY_IN_RANDOM) {
            return size > 1;
        }
        return currentIndex >= 0 && currentIndex < size - 1;
    }

    public boolean hasPre() {
        int size = playList.size();
        if (playMode == PLAY_IN_LIST_LOOP || playMode == PLAY_IN_RANDOM) {
            return size > 1;
        }
        return currentIndex > 0 && currentIndex < size;
    }

    public void playNext() {
        if (hasNext()) {
            playAt((currentIndex + 1) % playList.size());
        }
    }

    public void playPre() {
        if (hasPre()) {
            playAt((currentIndex - 1 + playList.size()) % playList.size());
        }
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    /** Applied at once while playing, otherwise when playback starts (a speed change would start a paused player). */
    public void setPlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
        if (status == STATE_PLAYING) {
            applyPlaybackParams();
        }
    }

    private void setList(List<SongInfo> list) {
        playList.clear();
        if (list != null) {
            playList.addAll(list);
        }
    }

    private void playAt(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        pendingSeek = -1;
        SongInfo song = playList.get(index);
        for (OnPlayerEventListener listener : listeners) {
            listener.onMusicSwitch(song);
        }
        prepare(song);
    }

    private void prepare(final SongInfo song) {
        releasePlayer();
        player = new MediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        }
        final MediaPlayer mp = player;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                prepared = true;
                song.setDuration(p.getDuration());
                if (pendingSeek > 0) {
                    p.seekTo(pendingSeek);
                }
                pendingSeek = -1;
                for (OnPlayerEventListener listener : listeners) {
                    listener.onAsyncLoading(true);
                }
                startPlayer();
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer p, int percent) {
                bufferPercent = percent;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                onCompleted(song);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p == player) {
                    fail("MediaPlayer error " + what + "," + extra);
                }
                return true;
            }
        });
        try {
            // The source URL goes straight to MediaPlayer and the CacheConfig is never consulted.
            // The library can play through its own cache when caching is turned on.
            String url = song.getSongUrl();
            // The context stays null until MusicLibrary.startMusicService() has run, so before
            // that even content: and android.resource: URIs go to setDataSource(String). Playback
            // still starts here without the service, which the library's player would need.
            if (context != null && url != null && (url.startsWith("content:") || url.startsWith("android.resource:"))) {
                mp.setDataSource(context, android.net.Uri.parse(url));
            } else {
                mp.setDataSource(url);
            }
        } catch (IOException | RuntimeException e) {
            fail(e.toString());
            return;
        }
        setStatus(STATE_ASYNC_LOADING);
        for (OnPlayerEventListener listener : listeners) {
            listener.onAsyncLoading(false);
        }
        mp.prepareAsync();
    }

    private void startPlayer() {
        player.start();
        if (speed != 1f || pitch != 1f) {
            applyPlaybackParams();
        }
        setStatus(STATE_PLAYING);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerStart();
        }
    }

    private void applyPlaybackParams() {
        if (player != null && prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed).setPitch(pitch));
        }
    }

    private void onCompleted(SongInfo song) {
        releasePlayer();
        setStatus(STATE_IDLE);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayCompletion(song);
        }
        int size = playList.size();
        if (size == 0 || status != STATE_IDLE) {
            return;
        }
        switch (playMode) {
            case PLAY_IN_SINGLE_LOOP:
                playAt(currentIndex);
                break;
            case PLAY_IN_RANDOM:
                playAt((int) (Math.random() * size));
                break;
            case PLAY_IN_LIST_LOOP:
                playAt((currentIndex + 1) % size);
                break;
            case PLAY_IN_FLASHBACK:
                if (currentIndex > 0) {
                    playAt(currentIndex - 1);
                }
                break;
            default:
                if (currentIndex < size - 1) {
                    playAt(currentIndex + 1);
                }
                break;
        }
    }

    private void fail(String message) {
        releasePlayer();
        setStatus(STATE_ERROR);
        for (OnPlayerEventListener listener : listeners) {
            listener.onError(message);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.release();
        }
        prepared = false;
        bufferPercent = 0;
    }

    private void setStatus(final int newStatus) {
        status = newStatus;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateObservable.publish(newStatus);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stateObservable.publish(newStatus);
                }
            });
        }
    }

    private static final class StateObservable extends Observable {
        void publish(int state) {
            setChanged();
            notifyObservers(state);
        }
    }
}
