/*
 * Marker type with no fields that implements Serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TimelineTopicBean implements Serializable {
}
