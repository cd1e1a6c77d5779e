/*
 * Field-less marker; it carries no duration or start value.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description AI批改的倒计时开始
 */

public class AICorrectCountDownStartEvent {

    public AICorrectCountDownStartEvent() {

    }
}
