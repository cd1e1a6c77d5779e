/*
 * Event carrying a user address; the no-argument constructor leaves it null, so getUserAddress
 * then returns null.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.UserAddressBean;

public class UpdateAddressEvent {

    private UserAddressBean.UserAddress userAddress;

    public UpdateAddressEvent() {
    }

    public UpdateAddressEvent(UserAddressBean.UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public UserAddressBean.UserAddress getUserAddress() {
        return userAddress;
    }
}
