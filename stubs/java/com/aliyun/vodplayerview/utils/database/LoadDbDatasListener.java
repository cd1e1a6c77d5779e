// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils.database;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasListener {

    void onLoadSuccess(List<AliyunDownloadMediaInfo> dataList);
}
