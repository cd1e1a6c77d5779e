/*
 * Value object for a group change, with no setters: a type code from the EVENT_TYPE constants
 * plus, depending on the case, a group id, an edited name or a count. Each constructor fills only
 * the fields for its case and leaves the others at their defaults (null id, empty name, zero
 * count). Readers should check getEventType before relying on the other getters.
 */
package com.tencent.qcloud.tim.uikit.modules.event;

public class GroupEvent {
    public static final int EVENT_TYPE_DISMISS_GROUP = 0;
    public static final int EVENT_TYPE_KICK_OFF_FROM_GROUP = 1;
    public static final int EVENT_TYPE_EDIT_GROUP_NAME = 2;
    public static final int EVENT_TYPE_CREATE_GROUP = 3;
    public static final int EVENT_TYPE_JOIN_GROUP = 4;
    public static final int EVENT_TYPE_QUIT_GROUP = 5;
    public static final int EVENT_TYPE_DELETE_MEMBER_FROM_GROUP = 6;

    private String groupId;
    private int eventType;
    /**
     * Starts as an empty string rather than null, so only the three-argument String constructor
     * can make getEditGroupName return null.
     */
    private String editGroupName = "";
    private int deleteGroupCount;

    public GroupEvent(String groupId, int eventType) {
        this.groupId = groupId;
        this.eventType = eventType;
    }

    public GroupEvent(String groupId, int eventType, String editGroupName) {
        this.groupId = groupId;
        this.editGroupName = editGroupName;
        this.eventType = eventType;
    }

    /**
     * With this constructor groupId stays null, so getGroupId returns null.
     */
    public GroupEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The count is the only extra data this constructor carries; editGroupName keeps its empty
     * default.
     */
    public GroupEvent(String groupId, int eventType, int deleteGroupCount) {
        this.groupId = groupId;
        this.eventType = eventType;
        this.deleteGroupCount = deleteGroupCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getEventType() {
        return this.eventType;
    }

    public String getEditGroupName() {
        return this.editGroupName;
    }

    public int getDeleteGroupCount() {
        return deleteGroupCount;
    }
}
