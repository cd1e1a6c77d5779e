/*
 * Saves playback state between sessions in a greenDAO database and SpUtils preferences. The
 * current song's position is stored as an AudioProgressBean with id 1, and the aggregate play list
 * as AudioBean rows with saveType 2. AudioPlayer feeds saveAggregateList when it loads a new list.
 * resumeLastPlayed reads both tables back, rebuilds the MusicManager play list at the saved song,
 * and one second later posts an AudioAppEnterEvent with the duration and the seek position. An
 * in-memory copy of the last saved list avoids rewriting the table when the same ids arrive again.
 */
package com.cybevel.cloudinstitute.util.audio;

import android.content.Context;
import android.os.Handler;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.data.bean.AudioProgressBean;
import com.cybevel.cloudinstitute.event.audio.AudioAppEnterEvent;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.gen.DbManager;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AudioPlayHelper {
    /**
     * Starts empty in each process, so the first non-empty save in a process always rewrites the
     * table.
     */
    private static List<AudioBean> aggregateList = new ArrayList<>();

    /**
     * context is not used; the song check is repeated inside saveCurrentProgress.
     */
    public static void saveProgressIfPlaying(Context context) {
        SongInfo song = MusicManager.get().getCurrPlayingMusic();
        if (song == null) {
            return;
        }

        saveCurrentProgress();
    }

    public static synchronized void saveCurrentProgress() {
        SongInfo song = MusicManager.get().getCurrPlayingMusic();
        if (song == null) {
            return;
        }

        AudioProgressBean progressBean = new AudioProgressBean();
        // Each save here replaces the same row id 1 through insertOrReplace, rather than adding a
        // row.
        progressBean.setId(1L);
        progressBean.setProgress(MusicManager.get().getProgress());
        progressBean.setSongId(song.getSongId());
        progressBean.setMaxProgress(MusicManager.get().getDuration());

        // Progress is written only while playing or paused; in any other state nothing is stored.
        if (MusicManager.isPlaying() || MusicManager.isPaused()) {
            DbManager.getInstance().getAudioProgressBeanDao().insertOrReplace(progressBean);
        }
    }

    public static void saveAggregateList(List<AudioBean> list, boolean requester) {
        // The flag is stored before the comparison, so it is updated even when the list turns out
        // unchanged.
        SpUtils.putBoolean(BaseApplication.getAppContext(), "isRequestAggList", requester);

        // saveType 2 marks entries of the aggregate play list
        for (AudioBean entity : list) {
            entity.setSaveType(2);
            // A null id lets insertInTx assign fresh keys. These setters change the caller's own
            // objects.
            entity.setId(null);
        }

        // Equal size plus containsAll counts as unchanged. Ids [9,5,7] after [5,7,9] return early,
        // and so do [5,5,7] after [5,7,9].
        if (list.size() == aggregateList.size()) {
            List<Integer> newIds = new ArrayList<>();
            for (AudioBean entity : list) {
                newIds.add(entity.getArticleId());
            }
            List<Integer> currentIds = new ArrayList<>();
            for (AudioBean entity : aggregateList) {
                currentIds.add(entity.getArticleId());
            }
            if (currentIds.containsAll(newIds)) {
                return;
            }
        }
        aggregateList.clear();
        aggregateList.addAll(list);
        // All saveType 2 rows are deleted first, so after the insert the table holds only this
        // list.
        DbManager.getInstance().getAudioBeanDao().queryBuilder().where(AudioQueryConditions.getTypeCondition()).buildDelete().executeDeleteWithoutDetachingEntities();
        List<AudioBean> temp = new ArrayList<>(list);
        DbManager.getInstance().getAudioBeanDao().insertInTx(temp);
    }

    public static boolean isRequestAggList() {
        return SpUtils.getBoolean(BaseApplication.getAppContext(), "isRequestAggList", true);
    }

    public static void setAggTitle(int title) {
        SpUtils.putInt(BaseApplication.getAppContext(), "AggTitle", title);
    }

    public static boolean resumeLastPlayed() {
        QueryBuilder<AudioBean> queryAudio = DbManager.getInstance().getAudioBeanDao().queryBuilder();
        WhereCondition typeCondition = AudioQueryConditions.getTypeCondition();
        // This local shadows the field, so the list is read from the database, not from memory.
        List<AudioBean> aggregateList = queryAudio.where(typeCondition).build().list();
        if (aggregateList == null || aggregateList.size() == 0) {
            return false;
        }


        // unique() expects at most one progress row.
        AudioProgressBean progressBean = DbManager.getInstance().getAudioProgressBeanDao().queryBuilder().build()
                .unique();
        if (progressBean == null) {
            return false;
        }

        for (int i = 0; i < aggregateList.size(); i++) {
            AudioBean entity = aggregateList.get(i);
            // The saved songId is matched against each articleId as a string. The MusicManager
            // play list starts at the first match.
            if (progressBean.getSongId().equals(String.valueOf(entity.getArticleId()))) {
                List<SongInfo> songInfoList = AudioUtils.toSongInfoList(aggregateList);
                MusicManager.get().setPlayListWithIndex(songInfoList, i);
                final int needSeekTo = (int) progressBean.getProgress();

                final String ds = entity.getDuration();
                int d = 0;
                // Duration is read as "mm:ss", for example "03:25" gives 3*60000+25*1000 = 205000
                // ms. Only the first two fields count. A string with no colon throws inside the
                // try and leaves d at 0.
                String[] dsp = ds.split("\\:");
                try {
                    d = Integer.parseInt(dsp[0]) * 60 * 1000 + Integer.parseInt(dsp[1]) * 1000;
                } catch (Exception e) {
                }
                final int duration = d;

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The event goes out after 1000 ms.
                Handler handler = new Handler();
                handler.postDelayed(() -> EventBus.getDefault().post(new AudioAppEnterEvent(duration, needSeekTo)), 1000);

                return true;
            }
        }

        // Reached when the saved song id is not in the stored list.
        return false;
    }

    public static boolean hasSavedProgress() {
        // True whenever any progress row exists, even if resumeLastPlayed would find no matching
        // song.
        return DbManager.getInstance().getAudioProgressBeanDao().queryBuilder().buildCount().count() > 0L;
    }
}
