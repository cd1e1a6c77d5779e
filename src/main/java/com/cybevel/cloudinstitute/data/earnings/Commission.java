/*
 * One commission record with a detail name, a nick name, a pay time, a reward and a status; reward
 * and payTime are strings, so no numeric or date parsing happens here.
 */
package com.cybevel.cloudinstitute.data.earnings;

public class Commission {

    private String detailName;
    private String nickName;
    private String payTime;
    private String reward;
    private int status;

    public String getDetailName() {
        return detailName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }
}
