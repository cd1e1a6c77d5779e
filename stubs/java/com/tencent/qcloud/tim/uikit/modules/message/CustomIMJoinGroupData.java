// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

/** Body of a study group invitation, sent as a custom message in JSON. */
public class CustomIMJoinGroupData {

    private String formUserId;
    private String formUserName;
    private String groupId;
    private String groupTitle;
    private String groupDesc;
    private String groupPicture;
    private int groupNum;
    private int groupType;

    public void setFormUserId(String formUserId) {
        this.formUserId = formUserId;
    }

    public void setFormUserName(String formUserName) {
        this.formUserName = formUserName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupPicture(String groupPicture) {
        this.groupPicture = groupPicture;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
