/*
 * Wraps the music library in a lazily created singleton. init builds the notification and cache
 * settings and starts the music service. playAudio and playAudioSelectable choose a start index
 * and set flags. playListInternal then either jumps within MusicManager's play list when it
 * already holds the same songs, or replaces that list, saves it through AudioPlayHelper and plays
 * it. stopAllPlayback pauses playback, stops the notification, hides the float window everywhere
 * and records it as closed.
 */
package com.cybevel.cloudinstitute.util.audio;

import android.app.Application;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.event.audio.AudioPlayBottomEvent;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.cache.CacheConfig;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.MusicLibrary;
import com.lzx.musiclibrary.notification.NotificationCreater;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class AudioPlayer {
    private static AudioPlayer instance;
    /**
     * The empty array serves only as the monitor that guards creation of instance.
     */
    private final static byte[] lock = new byte[0];
    private List<AudioBean> currentList;
    private boolean autoNext;
    private MusicLibrary musicManager;
    private boolean floatWindowHidden;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }

        return instance;
    }

    /**
     * Maps an index in list to the matching index in MusicManager's current play list, by
     * comparing articleId to songId. With list ids [11,12], play list [12,11] and originIndex 0,
     * id 11 is found at 1, so it returns 1. An empty list or an index at or past the end gives 0,
     * and no match gives originIndex.
     */
    public static int findPlayIndex(List<AudioBean> list, int originIndex) {
        if(list == null || list.size() == 0){
            return 0;
        }else{
            if(list.size() <= originIndex){
                return 0;
            }
        }
        AudioBean bean = list.get(originIndex);
        List<SongInfo> musicList = MusicManager.get().getPlayList();
        for(int i = 0;i < musicList.size();i ++){
            SongInfo songInfo = musicList.get(i);
            if(songInfo.getSongId().equals(String.valueOf(bean.getArticleId()))){
                return i;
            }
        }

        return originIndex;
    }

    public AudioPlayer() {
        currentList = new ArrayList<>();
        // Auto-advance starts enabled.
        autoNext = true;
    }

    public void init(Application application) {
        // 配置通知栏
        NotificationCreater notificationCreater = new NotificationCreater
                .Builder()
                .setTargetClass("com.cybevel.cloudinstitute.ui.activity.MainActivity")
                .setCreateSystemNotification(false)
                .setNotificationCanClearBySystemBtn(false)
                .build();

        CacheConfig cacheConfig = new CacheConfig.Builder()
                .setOpenCacheWhenPlaying(true)
                .setCachePath(application.getCacheDir().getAbsolutePath() + "/audio/")
                .build();
        musicManager = new MusicLibrary
                .Builder(application)
                .setNotificationCreater(notificationCreater)
                .setCacheConfig(cacheConfig)
                .setUseMediaPlayer(true)
                .build();
        musicManager.startMusicService();
    }

    public AudioBean playAudio(int position, List<AudioBean> list, String articleIdOrNull) {

        return playAudioSelectable(position, list, articleIdOrNull, true);
    }

    public AudioBean playAudioSelectable(int position, List<AudioBean> list, String articleIdOrNull, boolean autoPlay) {
        if (list == null || list.size() == 0) {
            return null;
        }

        // autoNext is reset to true on every call; playListAt later sets it again from position.
        boolean autoNext = true;
        setAutoNext(autoNext);

        int playIndex = 0;
        // The first list entry whose articleId equals the given id is chosen. No match, or no id
        // at all, leaves playIndex at 0.
        if (!StringUtils2.isEmpty(articleIdOrNull)) {
            for (int i = 0; i < list.size(); i++) {
                if (articleIdOrNull.equals(String.valueOf(list.get(i).getArticleId()))) {
                    playIndex = i;
                    break;
                }
            }
        } else {
            // With no id and autoPlay on, the current music stops before the new list starts.
            if (autoPlay) {
                MusicManager.get().stopMusic();
            }
        }
        AudioBean audio = list.get(playIndex);

        if (audio == null) {
            return null;
        }

        AudioPlayHelper.setAggTitle(position);
        if (autoPlay) {
            // autoNext is true only for position >= 0. For example, position -1 plays with
            // autoNext false, and if a new list is loaded, false is saved as isRequestAggList.
            playListAt(position >= 0, list, playIndex);
        }

        return audio;
    }

    public void playListAt(boolean autoNext, List<AudioBean> list, int playIndex) {
        // This path always clears floatWindowHidden.
        setupAndPlayList(false, autoNext, list, playIndex);
    }

    public void setupAndPlayList(boolean floatWindowHidden, boolean autoNext, List<AudioBean> list, int playIndex) {
        // Flags are set before playback, so saveAggregateList sees the current autoNext value.
        setBottomHidden(floatWindowHidden);
        setAutoNext(autoNext);
        playListInternal(list, playIndex);
    }

    private void playListInternal(List<AudioBean> list, int playIndex) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<SongInfo> musicList = MusicManager.get().getPlayList();
        // First fast path: when currentList already holds every entry and the play list has the
        // same size, playback jumps to the mapped index without saving.
        if(musicList != null && currentList.containsAll(list) && musicList.size() == list.size()){
            int playIndexFit = findPlayIndex(list, playIndex);
            MusicManager.get().playMusicByIndex(playIndexFit);
            return;
        }
        // Second fast path: the same check done by id, which catches different objects with equal
        // articleIds.
        if(musicList != null && musicList.size() > 0 && musicList.size() == list.size()){
            List<String> idListNew = new ArrayList<>();
            for(AudioBean bean: list){
                idListNew.add(String.valueOf(bean.getArticleId()));
            }
            List<String> idListOld = new ArrayList<>();
            for(SongInfo songInfo: musicList){
                idListOld.add(songInfo.getSongId());
            }
            if(idListOld.containsAll(idListNew)){
                int playIndexFit = findPlayIndex(list, playIndex);
                MusicManager.get().playMusicByIndex(playIndexFit);
                return;
            }
        }

        // Otherwise the new list replaces currentList, is saved, and plays from playIndex
        // directly, since it is now the whole play list.
        currentList.clear();
        currentList.addAll(list);

        AudioPlayHelper.saveAggregateList(list, isAutoNext());
        List<SongInfo> songInfoList = AudioUtils.toSongInfoList(currentList);
        MusicManager.get().playMusic(songInfoList, playIndex);
    }

    public boolean isAutoNext() {
        return autoNext;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public void setBottomHidden(boolean bottomHidden) {
        this.floatWindowHidden = bottomHidden;
    }

    public void stopAllPlayback() {
        // 暂停音乐
        MusicManager.get().pauseMusic();
        MusicManager.get().stopNotification();

        // 隐藏浮窗
        EventBus.getDefault().post(new AudioPlayBottomEvent("all", true));
        //Floating Window Close Status
        AudioFloatWindowUtil.setClosed();
        // Stores true while the in-memory state becomes closed. AudioFloatWindowUtil.stopPlay
        // rewrites this stored value right after.
        AudioFloatWindowUtil.setCloseButtonStatus(BaseApplication.getAppContext(), true);


    }
}
