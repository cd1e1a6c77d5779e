/*
 * Event with one public DoExameBean field that is assigned directly, with no constructor.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class SeeButtonEvent {

    public DoExameBean currentDoExameBean;
}
