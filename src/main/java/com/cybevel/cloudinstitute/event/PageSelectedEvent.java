/*
 * Carries one public int id set by the constructor, writable directly.
 */
package com.cybevel.cloudinstitute.event;

/**当前页面页面选中*/

public class PageSelectedEvent {
    public int id;//点击的子view的id

    public PageSelectedEvent(int id) {
        this.id = id;
    }
}
