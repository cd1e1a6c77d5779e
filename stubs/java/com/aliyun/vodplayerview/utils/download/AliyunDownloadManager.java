// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
// The download list is kept in memory. Fetching a video needs the VOD service, which is not
// reachable here, so every download that is prepared or started ends in onError.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.listener.RefreshStsCallback;
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AliyunDownloadManager {

    private static final String VOD_NOT_AVAILABLE = "VOD service not available";

    private static AliyunDownloadManager instance;

    private final List<AliyunDownloadMediaInfo> records = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AliyunDownloadInfoListener listener;
    /**
     * This setting and the three below are only stored, and nothing in this stub reads them. In
     * the SDK's manager they are used to refresh STS credentials, choose the download folder, load
     * the encryption file and cap parallel downloads.
     */
    private RefreshStsCallback refreshStsCallback;
    private String downloadDir;
    private String encryptFilePath;
    private int maxNum = 1;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    public void setRefreshStsCallback(RefreshStsCallback callback) {
        refreshStsCallback = callback;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setEncryptFilePath(String encryptFilePath) {
        this.encryptFilePath = encryptFilePath;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /** After a restart nothing is downloading: unfinished downloads count as stopped. */
    public synchronized void updateAllDatasStatus() {
        for (AliyunDownloadMediaInfo info : records) {
            AliyunDownloadMediaInfo.Status status = info.getStatus();
            if (status == AliyunDownloadMediaInfo.Status.Start || status == AliyunDownloadMediaInfo.Status.Wait
                    || status == AliyunDownloadMediaInfo.Status.Prepare) {
                info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            }
        }
    }

    public synchronized void findAllDatasByDb(LoadDbDatasListener listener) {
        listener.onLoadSuccess(new ArrayList<>(records));
    }

    public synchronized void findAllNotCompleteInfo(LoadDbDatasListener listener) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : records) {
            if (info.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                list.add(info);
            }
        }
        listener.onLoadSuccess(list);
    }

    public synchronized boolean isVidInDb(String vid) {
        return findByVid(vid) != null;
    }

    public synchronized boolean isIdInDb(int id) {
        return findById(id) != null;
    }

    public synchronized boolean isVideoComplete(int id) {
        AliyunDownloadMediaInfo info = findById(id);
        return info != null && info.getStatus() == AliyunDownloadMediaInfo.Status.Complete;
    }

    public synchronized AliyunDownloadMediaInfo getVideoInfo(String vid) {
        return findByVid(vid);
    }

    public synchronized AliyunDownloadMediaInfo getDownloadInfo(String vid) {
        return findByVid(vid);
    }

    public synchronized AliyunDownloadMediaInfo getVideoInfoByExamId(int id) {
        return findById(id);
    }

    public synchronized void insertDBInfo(AliyunDownloadMediaInfo info) {
        if (!records.contains(info)) {
            records.add(info);
        }
    }

    /** Stores {@code info} in place of the record with its id. */
    public synchronized void updateDBInfo(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo old = findById(info.getId());
        if (old != null) {
            records.set(records.indexOf(old), info);
        }
    }

    public void updateInfoStatus(AliyunDownloadMediaInfo info) {
        updateDBInfo(info);
    }

    /** The record of {@code info} now has the vid {@code info} carries instead of {@code oldVid}. */
    public synchronized void updateVidChange(AliyunDownloadMediaInfo info, String oldVid) {
        AliyunDownloadMediaInfo old = findByVid(oldVid);
        if (old != null) {
            records.set(records.indexOf(old), info);
        }
    }

    /** Fetching the vid's media info needs the VOD service: the download fails. */
    public void prepareDownload(VidSts vidSts) {
        AliyunDownloadMediaInfo info = getVideoInfo(vidSts.getVid());
        if (info == null) {
            info = new AliyunDownloadMediaInfo();
            info.setVid(vidSts.getVid());
        }
        fail(info);
    }

    public void addDownload(VidSts vidSts, final AliyunDownloadMediaInfo info) {
        insertDBInfo(info);
        info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdd(info);
            }
        });
    }

    /** Downloading needs the VOD service: the download fails. */
    public void startDownload(AliyunDownloadMediaInfo info) {
        fail(info);
    }

    public void stopDownload(final AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        updateDBInfo(info);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStop(info);
            }
        });
    }

    /** Removes the record and its file. */
    public void deleteDBAndFileInfo(final AliyunDownloadMediaInfo info) {
        justDeleteFile(info);
        synchronized (this) {
            AliyunDownloadMediaInfo old = findById(info.getId());
            records.remove(old != null ? old : info);
        }
        info.setStatus(AliyunDownloadMediaInfo.Status.Delete);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDelete(info);
            }
        });
    }

    /** Deletes the downloaded file and keeps the record. */
    public void justDeleteFile(AliyunDownloadMediaInfo info) {
        if (!TextUtils.isEmpty(info.getSavePath())) {
            new File(info.getSavePath()).delete();
        }
    }

    private void fail(final AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        info.setErrorCode(String.valueOf(ErrorCode.ERROR_SERVER_VOD_UNKNOWN.getValue()));
        info.setErrorMsg(VOD_NOT_AVAILABLE);
        updateDBInfo(info);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(info, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, VOD_NOT_AVAILABLE, "");
            }
        });
    }

    /** Runs {@code event} on the main thread if a listener is set by then. */
    private void post(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.run();
                }
            }
        });
    }

    private AliyunDownloadMediaInfo findByVid(String vid) {
        for (AliyunDownloadMediaInfo info : records) {
            if (TextUtils.equals(info.getVid(), vid)) {
                return info;
            }
        }
        return null;
    }

    private AliyunDownloadMediaInfo findById(int id) {
        for (AliyunDownloadMediaInfo info : records) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }
}
