/*
 * Empty marker type; it carries no data, only its class identity.
 */
package com.cybevel.cloudinstitute.event.category;

public class CloseThirdCategoryEvent {
}
