/*
 * Response type whose payload is a list of AliyunDownloadMediaInfo objects from the Aliyun VOD
 * player view library, returned as-is by getData.
 */
package com.cybevel.cloudinstitute.data.examination;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class ExamVideoListData extends BaseCodeMsg {

    private List<AliyunDownloadMediaInfo> data;

    public List<AliyunDownloadMediaInfo> getData() {
        return data;
    }
}
