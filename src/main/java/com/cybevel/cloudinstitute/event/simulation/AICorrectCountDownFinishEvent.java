/*
 * Field-less marker; no remaining time or id travels with it.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description AI批改的倒计时结束
 */

public class AICorrectCountDownFinishEvent {

    public AICorrectCountDownFinishEvent() {

    }
}
