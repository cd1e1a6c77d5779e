/*
 * Single-method callback that switches a like state on or off.
 */
package com.cybevel.cloudinstitute.view.learnlikeview;

public interface Like {
    /**
     * 点赞状态变更
     */
    void changeLike();
}
