/*
 * Event carrying an invite code string, fixed at construction and read through getInviteCode.
 */
package com.cybevel.cloudinstitute.event.earnings;

public class RefreshInviteCodeStatusEvent {

    private String inviteCode;

    public RefreshInviteCodeStatusEvent(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
