/*
 * Event with no fields; its class alone carries meaning.
 */
package com.cybevel.cloudinstitute.event.examvideo;

public class FullToSmallEvent {
}
