/*
 * Event with one public UserHomeData field that is assigned directly.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.UserHomeData;

public class UserHomeEvent {

    public UserHomeData homeData;
}
