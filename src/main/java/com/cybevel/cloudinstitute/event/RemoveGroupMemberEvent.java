/*
 * Has no fields, so which member was removed is not carried.
 */
package com.cybevel.cloudinstitute.event;

public class RemoveGroupMemberEvent {
    public RemoveGroupMemberEvent() {
    }
}
