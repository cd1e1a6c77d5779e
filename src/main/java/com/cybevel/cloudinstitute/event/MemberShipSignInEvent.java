/*
 * Optionally wraps a CheckInData: the one-argument constructor stores it, while the empty
 * constructor leaves it null.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.CheckInData;

public class MemberShipSignInEvent {

    private CheckInData checkInData;

    public MemberShipSignInEvent() {
    }

    public MemberShipSignInEvent(CheckInData checkInData) {
        this.checkInData = checkInData;
    }
}
