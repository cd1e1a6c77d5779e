/*
 * Combines a User with a follow status, follow, dynamic and fan counts, and a MsgPageBean of
 * TimelineDataBean.TimelineBean entries. The counts here are separate from those on the nested
 * User.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserHomeData extends BaseCodeMsg {

    private int attStatus;
    private int attsCount;
    private int dynamicCount;
    private int fansCount;
    private MsgPageBean msgPage;
    private User user;

    public int getAttStatus() {
        return attStatus;
    }

    /**
     * attStatus is the only field on this class with a setter, so only it can be changed after the
     * bean is filled.
     */
    public void setAttStatus(int attStatus) {
        this.attStatus = attStatus;
    }

    public int getAttsCount() {
        return attsCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public MsgPageBean getMsgPage() {
        return msgPage;
    }

    public User getUser() {
        return user;
    }

    public static class MsgPageBean {

        private List<TimelineDataBean.TimelineBean> list;

        /**
         * Returns the held list itself, which is null when absent.
         */
        public List<TimelineDataBean.TimelineBean> getList() {
            return list;
        }
    }
}
