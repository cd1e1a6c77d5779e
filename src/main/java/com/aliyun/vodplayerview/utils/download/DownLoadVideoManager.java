/*
 * Runs a single download coordinator for the app that links the Aliyun download manager to the
 * app's own records and UI listeners. On creation it reads saved temporary credentials from
 * preferences, copies encryption assets to external storage (configuring the manager once the copy
 * succeeds), and resumes unfinished downloads over WiFi. startDownLoad records each requested
 * item, skips vids already in flight, writes database rows and asks the manager to prepare a
 * download. When preparation reports back, MyDownloadInfoListener copies the app metadata onto the
 * prepared info and starts it; later events go to every registered DownloadListener.
 * mDuplicateMap, mAlivcDownloadMediaInfos and mVidSts are shared between the submitting side and
 * these callbacks.
 */
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.aliyun.oss.OssData;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.listener.RefreshStsCallback;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.VidStsUtil;
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.analytics.util.AesUtil;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownLoadVideoManager {
    /**
     * Preferences key whose value is AES-encrypted JSON; initOssData decrypts and parses it into
     * the three credential fields below.
     */
    public static final String OSS_TOKEN = "oss_token";
    private AliyunDownloadManager mAliDownloadManager;
    /**
     * Items handed to startDownLoad, kept so that onPrepared can find the app metadata for a
     * prepared vid; removeDownLoadInfo drops them again on completion or delete.
     */
    private ArrayList<AliyunDownloadMediaInfo> mAlivcDownloadMediaInfos;
    private DownloadDataProvider downloadDataProvider;
    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile DownLoadVideoManager mDownLoadVideoManager;

    private String mAccessKeyId;
    private String mAccessKeySecret;
    /**
     * 安全令牌
     */
    private String mSecurityToken;
    /**
     * Passed to setMaxNum once the asset copy succeeds, limiting how many downloads the manager
     * runs at the same time.
     */
    private static final int MAX_LOADING_NUMS = 5;
    /**
     * Static application context set by the first getInstance call, used by copyAssets and its
     * callback.
     */
    private static Context mContext;
    private Common commenUtils;
    // 用于去重，防止同一个视频重复提交下载
    private HashMap<String, Boolean> mDuplicateMap = new HashMap<>();
    /**
     * Every event forwarded by MyDownloadInfoListener is delivered to each listener here, in the
     * order they were added.
     */
    private ArrayList<DownloadListener> mDownloadListenerList;

    /**
     * Null and already-registered listeners are ignored, so a listener receives each event only
     * once.
     */
    public void addLoadListener(DownloadListener downloadListener) {
        if (downloadListener != null) {
            if (!mDownloadListenerList.contains(downloadListener)) {
                mDownloadListenerList.add(downloadListener);
            }
        }
    }

    public void removeLoadListener(DownloadListener downloadListener) {
        if (downloadListener != null) {
            if (mDownloadListenerList.contains(downloadListener)) {
                mDownloadListenerList.remove(downloadListener);
            }
        }
    }

    /**
     * Only the first caller's context is used, converted to the application context so the
     * singleton does not hold on to an activity; later calls return the same instance whatever
     * context they pass.
     */
    public static DownLoadVideoManager getInstance(Context context) {
        if (mDownLoadVideoManager == null) {
            synchronized (DownLoadVideoManager.class) {
                if (mDownLoadVideoManager == null) {
                    mContext = context.getApplicationContext();
                    mDownLoadVideoManager = new DownLoadVideoManager(mContext);
                }
            }
        }
        return mDownLoadVideoManager;
    }

    /**
     * initOssData runs before reLoadVideos, so the credential fields are already filled when the
     * background reload reaches startDownLoad.
     */
    public DownLoadVideoManager(Context context) {
        mAliDownloadManager = AliyunDownloadManager.getInstance(context);
        downloadDataProvider = DownloadDataProvider.getSingleton(context);
        mAliDownloadManager.updateAllDatasStatus();
        mAlivcDownloadMediaInfos = new ArrayList<>();
        mDownloadListenerList = new ArrayList<>();
        initNetWatchdog();
        initOssData();
        initLoadConfig();
        reLoadVideos();
    }

    /**
     * On a WiFi connection, reLoadVideos is posted after a one-second delay; other network types
     * and disconnects do nothing.
     */
    private void initNetWatchdog() {
        //网络监听 wifi 连接时重新开始下载
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils
                .OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                //网络断开
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                switch (networkType) {
                    case NETWORK_WIFI:
                        //wifi 连接
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reLoadVideos();
                            }
                        }, 1000);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void clearMap() {
        mDuplicateMap.clear();
    }

    /**
     * Clears the in-flight mark for one vid so the next startDownLoad can submit it again.
     */
    public void removeMap(String vid) {
        mDuplicateMap.remove(vid);
    }

    /**
     * Does nothing unless WiFi is connected. The database query runs on a new thread, and its
     * result is cast to ArrayList, so the list passed to onLoadSuccess must be an ArrayList.
     */
    public void reLoadVideos() {
        if (NetworkUtils.isWifiConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mAliDownloadManager.findAllNotCompleteInfo(new LoadDbDatasListener() {
                        @Override
                        public void onLoadSuccess(List<AliyunDownloadMediaInfo> dbDownloadMediaInfos) {
                            startDownLoad((ArrayList<AliyunDownloadMediaInfo>) dbDownloadMediaInfos);
                        }
                    });
                }
            }
            ).start();
        }

    }

    private void initLoadConfig() {
        //设置加解密文件路径
        copyAssets();
    }


    /**
     * Holds the VidSts built for the latest item in startDownLoad; addNewInfo passes this same
     * object with every prepared item.
     */
    private VidSts mVidSts;

    /**
     * Adds the items to mAlivcDownloadMediaInfos and then, for each one, decides whether to
     * prepare it. Vid not in the DB: insert a row and prepare. Vid and id both in the DB: prepare
     * unless the video is complete. Vid in the DB but id new: insert a row only, with no prepare.
     * A vid already marked in mDuplicateMap is skipped before any of these checks.
     */
    public void startDownLoad(ArrayList<AliyunDownloadMediaInfo> mAliyunDownloadMediaList) {
        mAlivcDownloadMediaInfos.addAll(mAliyunDownloadMediaList);
        int size = mAliyunDownloadMediaList.size();

        for (int i = 0; i < size; i++) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = mAliyunDownloadMediaList.get(i);
            int id = aliyunDownloadMediaInfo.getId();
            boolean videoComplete = isVideoComplete(id);
            // Status is set to Prepare and written to the DB before the duplicate check, so items
            // that are skipped below are still stored as Prepare. Completed videos keep their status.
            if (!videoComplete) {
                aliyunDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
                mAliDownloadManager.updateDBInfo(aliyunDownloadMediaInfo);
            }
            String vid = aliyunDownloadMediaInfo.getVid();
            //去重保护
            if (mDuplicateMap.get(vid) != null && mDuplicateMap.get(vid)) {
                continue;
            }
            boolean vidInDB = isVidInDB(vid);
            boolean idInDB = isIdInDB(id);
            //如果视频不在数据库 则添加到数据库
            if (vidInDB) {
                //vid在数据库中
                if (!idInDB) {
                    //id不在数据库 插入新记录
                    mAliDownloadManager.insertDBInfo(aliyunDownloadMediaInfo);
                    // A new id for a vid that already has a row gets its own record but no prepare
                    // call, and the vid is not marked.
                    continue;
                } else {
                    //id在数据库中 已完成则跳过
                    if (videoComplete) {
                        continue;
                    }

                }
            } else {
                //插入数据
                mAliDownloadManager.insertDBInfo(aliyunDownloadMediaInfo);
            }
            // Marked before prepareDownload so that a second submission of the same vid, made
            // before its callbacks arrive, is skipped. The mark is cleared on stop, error, delete,
            // delete-all or progress 100.
            mDuplicateMap.put(vid, true);

            // The credentials come from initOssData; if no token was stored, they stay null.
            mVidSts = new VidSts();
            mVidSts.setVid(vid);
            mVidSts.setAccessKeyId(mAccessKeyId);
            mVidSts.setSecurityToken(mSecurityToken);
            mVidSts.setAccessKeySecret(mAccessKeySecret);

            mAliDownloadManager.prepareDownload(mVidSts);
        }
    }

    /**
     * Copies the "encrypt" asset folder to the "aliyun" folder. Only on success is the manager
     * given its encrypt file, download directory, concurrency limit, STS refresher and event
     * listener; onFailed leaves all of these unset.
     */
    private void copyAssets() {

        commenUtils = Common.getInstance(mContext).copyAssetsToSD("encrypt", "aliyun");
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appvendor/video/");
                if (!file.exists()) {
                    // mkdirs also creates any missing parent directories.
                    file.mkdirs();
                }
                mAliDownloadManager = AliyunDownloadManager.getInstance(mContext);
                // setEncryptFilePath and PrivateService.initService both receive the same
                // encryptedApp.dat path that the asset copy writes under external storage.
                mAliDownloadManager.setEncryptFilePath(  Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat");
                PrivateService.initService(mContext,  Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat");
                mAliDownloadManager.setDownloadDir(file.getAbsolutePath());
                mAliDownloadManager.setMaxNum(MAX_LOADING_NUMS);
                downloadDataProvider = DownloadDataProvider.getSingleton(mContext);
                mAliDownloadManager.setRefreshStsCallback(new MyRefreshStsCallback());
                // The manager's events reach this class only through the listener registered here,
                // so onPrepared and the listener fan-out depend on the copy succeeding.
                mAliDownloadManager.setDownloadInfoListener(new MyDownloadInfoListener());
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    public boolean isVidInDB(String vid) {
        return mAliDownloadManager.isVidInDb(vid);
    }

    public boolean isIdInDB(int id) {
        return mAliDownloadManager.isIdInDb(id);
    }

    public boolean isVideoComplete(int id) {
        return mAliDownloadManager.isVideoComplete(id);
    }

    public void stopDownLoad(AliyunDownloadMediaInfo info) {
        mAliDownloadManager.stopDownload(info);
    }

    /**
     * 初始化oss相关data
     */
    public void initOssData() {
        // An empty stored value leaves the credential fields unchanged. Otherwise the string is
        // decrypted, parsed with Gson, and its three values are copied only when parsing yields an
        // object.
        com.aliyun.oss.OssData ossData = null;
        if (!StringUtils2.isEmpty(SPUtils.getInstance().getString(OSS_TOKEN))) {
            String value = AesUtil.decrypt(SPUtils.getInstance()
                    .getString(OSS_TOKEN));
            ossData = GsonProvider.getGson()
                    .fromJson(value, com.aliyun.oss.OssData.class);
        }
        if (ossData != null) {
            LogUtils.logDebug(ossData.toString());
            mAccessKeyId = ossData.getAccessKeyId();
            mAccessKeySecret = ossData.getAccessKeySecret();
            mSecurityToken = ossData.getSecurityToken();

        }
    }

    //把最新的info加入下载管理并开始下载
    private void addNewInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        if (mAliDownloadManager != null) {
            mAliDownloadManager.addDownload(mVidSts, aliyunDownloadMediaInfo);
            mAliDownloadManager.startDownload(aliyunDownloadMediaInfo);
        }
    }

    /**
     * Removes every recorded entry with this vid, not just the first, using the iterator so the
     * list can be changed during the loop.
     */
    private void removeDownLoadInfo(String vid) {
        Iterator<AliyunDownloadMediaInfo> iterator = mAlivcDownloadMediaInfos.iterator();
        while (iterator.hasNext()) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = iterator.next();
            if (aliyunDownloadMediaInfo.getVid().equals(vid)) {
                iterator.remove();
            }
        }
    }

    /**
     * Static, so it does not use this manager's stored credentials. It fetches new ones per vid
     * from VidStsUtil and returns null when that lookup fails, then fills in the vid, quality and
     * title.
     */
    private static class MyRefreshStsCallback implements RefreshStsCallback {
        @Override
        public VidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
            VcPlayerLog.d("refreshSts ", "refreshSts , vid = " + vid);
            //重新获取vid对应的sts信息
            VidSts vidSts = VidStsUtil.getVidSts(vid);
            if (vidSts == null) {
                return null;
            }
            vidSts.setVid(vid);
            vidSts.setQuality(quality, true);
            vidSts.setTitle(title);
            return vidSts;
        }
    }

    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            if (list != null && list.size() > 0) {
                AliyunDownloadMediaInfo info = list.get(0);
                if (mAlivcDownloadMediaInfos != null) {
                    for (AliyunDownloadMediaInfo aliyunDownloadMediaInfo : mAlivcDownloadMediaInfos) {
                        if (aliyunDownloadMediaInfo.getVid().equals(info.getVid())) {
                            info.setFirstCategoryName(aliyunDownloadMediaInfo.getFirstCategoryName());
                            info.setSecondCategoryName(aliyunDownloadMediaInfo.getSecondCategoryName());
                            info.setChapterTitle(aliyunDownloadMediaInfo.getChapterTitle());
                            info.setStart(aliyunDownloadMediaInfo.getStart());
                            info.setSecondCategoryName(aliyunDownloadMediaInfo.getSecondCategoryName());
                            info.setId(aliyunDownloadMediaInfo.getId());
                            info.setChapterId(aliyunDownloadMediaInfo.getChapterId());
                            info.setCategoryId(aliyunDownloadMediaInfo.getCategoryId());
                            info.setCategoryParentId(aliyunDownloadMediaInfo.getCategoryParentId());
                            info.setName(aliyunDownloadMediaInfo.getName());
                            info.setSort(aliyunDownloadMediaInfo.getSort());
                            info.setCreateTime(aliyunDownloadMediaInfo.getCreateTime());
                            info.setVideo(aliyunDownloadMediaInfo.getVideo());
                            info.setVideoBean(aliyunDownloadMediaInfo.getVideoBean());
                            info.setIsSection(aliyunDownloadMediaInfo.getIsSection());
                            info.setBookPackageTitle(aliyunDownloadMediaInfo.getBookPackageTitle());
                            info.setBookName(aliyunDownloadMediaInfo.getBookName());
                            // The size is read from the recorded item's video bean, not from the
                            // prepared info.
                            info.setSize(aliyunDownloadMediaInfo.getVideoBean().getSize());
                            info.setBookId(aliyunDownloadMediaInfo.getBookId());
                            info.setBookPackageId(aliyunDownloadMediaInfo.getBookPackageId());
                            info.setThirdCategoryName(aliyunDownloadMediaInfo.getThirdCategoryName());
                            info.setFirstCategoryId(aliyunDownloadMediaInfo.getFirstCategoryId());
                            addNewInfo(info);
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.d("load video ", "onAdd  name:" + aliyunDownloadMediaInfo.getName());

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // The provider's hasAdded check means listeners hear onStart only the first time an
            // item is added to the provider, not on each restart.
            if (!downloadDataProvider.hasAdded(aliyunDownloadMediaInfo)) {
                downloadDataProvider.addDownloadMediaInfo(aliyunDownloadMediaInfo);
                Log.d("load video ", "onStart  name:" + aliyunDownloadMediaInfo.getName());
                for (DownloadListener downloadListener : mDownloadListenerList) {
                    downloadListener.onStart(aliyunDownloadMediaInfo);
                }
            }

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int duration) {
            Log.d("load video ", "onProgress name: " + aliyunDownloadMediaInfo.getName() + "  percent   " + duration);
            aliyunDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Start);
            if (duration == 100) {
                aliyunDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                // 完成时移除,当再次下载同一个视频时可以重新提交下载
                mDuplicateMap.remove(aliyunDownloadMediaInfo.getVid());
            }
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onProgress(aliyunDownloadMediaInfo, duration);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.d("load video ", "onStop  name:onStop" + aliyunDownloadMediaInfo.getName());
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onStop(aliyunDownloadMediaInfo);
            }
            mDuplicateMap.remove(aliyunDownloadMediaInfo.getVid());
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

            removeDownLoadInfo(aliyunDownloadMediaInfo.getVid());

            Log.d("load video ", "onCompletion name:" + aliyunDownloadMediaInfo.getName());
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onCompletion(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String msg, String requestId) {
            Log.d("load video ", "onError name:" + aliyunDownloadMediaInfo.getName() + "   msg:" + msg);

            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onError(aliyunDownloadMediaInfo, errorCode, msg, requestId);
            }
            mDuplicateMap.remove(aliyunDownloadMediaInfo.getVid());
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onWait(info);
            }
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo downloadMediaInfo) {
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onDelete(downloadMediaInfo);
            }
            if (downloadMediaInfo != null) {
                mDuplicateMap.remove(downloadMediaInfo.getVid());
            }

            removeDownLoadInfo(downloadMediaInfo.getVid());
        }

        @Override
        public void onDeleteAll() {
            mDuplicateMap.clear();
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onDeleteAll();
            }
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {
            for (DownloadListener downloadListener : mDownloadListenerList) {
                downloadListener.onFileProgress(info);
            }
        }
    }

    /**
     * Callbacks that mirror the manager's download events; implementations register through
     * addLoadListener and are called from MyDownloadInfoListener.
     */
    public interface DownloadListener {
        void onAdd(AliyunDownloadMediaInfo downloadMediaInfo);

        void onStart(AliyunDownloadMediaInfo downloadMediaInfo);

        void onProgress(AliyunDownloadMediaInfo downloadMediaInfo, int percent);

        void onStop(AliyunDownloadMediaInfo downloadMediaInfo);

        void onCompletion(AliyunDownloadMediaInfo downloadMediaInfo);

        void onError(AliyunDownloadMediaInfo downloadMediaInfo, ErrorCode code, String msg, String requestId);

        void onWait(AliyunDownloadMediaInfo downloadMediaInfo);

        void onDelete(AliyunDownloadMediaInfo downloadMediaInfo);

        void onDeleteAll();

        void onFileProgress(AliyunDownloadMediaInfo downloadMediaInfo);
    }
}
