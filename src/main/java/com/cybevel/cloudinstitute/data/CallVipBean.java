/*
 * Answer whose group_buying holds no fields; only code, msg and whether it is null can be read.
 */
package com.cybevel.cloudinstitute.data;

public class CallVipBean extends BaseCodeMsg {

    private GroupBuingBean group_buying;

    public GroupBuingBean getGroup_buying() {
        return group_buying;
    }

    public static class GroupBuingBean {
    }
}
