/*
 * Request parameters for loading evaluations: page, timestamp, group buying id, type and a refresh
 * flag. All are set once in the constructor and exposed only through getters.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluteParameter {

    private int groupBuyingId;
    private int page;
    private boolean refresh;
    private String timeStamp;
    private int type;

    /**
     * The argument order differs from the field order, so callers must pass page, timeStamp,
     * groupBuyingId, type, refresh in that sequence. Swapping the two int arguments still
     * compiles.
     */
    public EvaluteParameter(int page, String timeStamp, int groupBuyingId, int type, boolean refresh) {
        this.page = page;
        this.timeStamp = timeStamp;
        this.groupBuyingId = groupBuyingId;
        this.type = type;
        this.refresh = refresh;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public int getPage() {
        return page;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }
}
