/*
 * Carries one public item position, fixed by the constructor unless rewritten directly.
 */
package com.cybevel.cloudinstitute.event;

/**DoExameChildActivity设置当前item*/

public class DoExameChildSetCurrentItemEvent {
    public int position;

    public DoExameChildSetCurrentItemEvent(int position) {
        this.position = position;
    }
}
