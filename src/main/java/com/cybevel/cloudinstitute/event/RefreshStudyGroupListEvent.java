/*
 * Declares no fields; an instance carries nothing beyond its type.
 */
package com.cybevel.cloudinstitute.event;

/**创建成功刷新学习圈列表*/

public class RefreshStudyGroupListEvent {
    public RefreshStudyGroupListEvent() {
    }
}
