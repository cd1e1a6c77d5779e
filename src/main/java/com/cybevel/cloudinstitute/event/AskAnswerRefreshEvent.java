/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.cybevel.cloudinstitute.event;

/**问题回答刷新*/

public class AskAnswerRefreshEvent {

    public AskAnswerRefreshEvent() {
    }
}
