/*
 * Empty class whose type is its only content.
 */
package com.cybevel.cloudinstitute.event;

public class GridImageDeleteEvent {
}
