package com.cybevel.cloudinstitute.data;

public class CallVipBean extends BaseCodeMsg {

    private CallVipBean.GroupBuingBean group_buying;

    public CallVipBean.GroupBuingBean getGroup_buying() {
        return group_buying;
    }

    public static class GroupBuingBean {
    }
}
