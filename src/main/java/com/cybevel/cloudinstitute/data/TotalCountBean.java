/*
 * Adds counts for several message kinds and a recentType string to the base code and message. All
 * the counts are ints that read 0 when unset.
 */
package com.cybevel.cloudinstitute.data;

public class TotalCountBean extends BaseCodeMsg {

    private int askAttentionCount;
    private int askMsgCount;
    private String recentType;
    /**
     * sysMsgCount is the only field with a setter, so it alone can be changed after the bean is
     * filled.
     */
    private int sysMsgCount;
    private int testpaperMsgCount;
    private int vipAskMsgCount;

    public int getAskAttentionCount() {
        return askAttentionCount;
    }

    public int getAskMsgCount() {
        return askMsgCount;
    }

    public String getRecentType() {
        return recentType;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public int getTestpaperMsgCount() {
        return testpaperMsgCount;
    }

    public int getVipAskMsgCount() {
        return vipAskMsgCount;
    }
}
