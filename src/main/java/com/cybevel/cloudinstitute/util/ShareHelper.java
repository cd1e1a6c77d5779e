package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * State of the share in progress.
 */
public class ShareHelper {

    /**
     * Forgets the share id and type kept for WeChat's answer, before a share that has none.
     */
    public static void reset() {
        ShareModel.SaveShareWXInfo.clear();
    }
}
