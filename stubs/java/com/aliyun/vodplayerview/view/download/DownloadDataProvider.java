// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/** The downloads shown in the download screens, kept in memory. */
public class DownloadDataProvider {

    private static DownloadDataProvider singleton;

    private final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();

    private DownloadDataProvider() {
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (singleton == null) {
            singleton = new DownloadDataProvider();
        }
        return singleton;
    }

    public synchronized boolean hasAdded(AliyunDownloadMediaInfo info) {
        for (AliyunDownloadMediaInfo added : infos) {
            if (TextUtils.equals(added.getVid(), info.getVid())) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (!hasAdded(info)) {
            infos.add(info);
        }
    }
}
