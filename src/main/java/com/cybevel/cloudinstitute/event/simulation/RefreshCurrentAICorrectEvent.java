/*
 * Field-less marker type; it identifies no specific correction.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description 刷新当前AI批改的event
 */

public class RefreshCurrentAICorrectEvent {

    public RefreshCurrentAICorrectEvent() {

    }
}
