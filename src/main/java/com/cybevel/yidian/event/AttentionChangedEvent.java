/*
 * Event object holding one attention flag, given to its constructor.
 */
package com.cybevel.yidian.event;

public class AttentionChangedEvent {

    private boolean attention;

    public AttentionChangedEvent(boolean attention) {
        this.attention = attention;
    }
}
