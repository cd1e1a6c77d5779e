/*
 * Has no fields; an instance conveys nothing beyond its own type.
 */
package com.cybevel.cloudinstitute.event;

/**关闭签到*/

public class CloseSignInEvent {
    public CloseSignInEvent() {
    }
}
