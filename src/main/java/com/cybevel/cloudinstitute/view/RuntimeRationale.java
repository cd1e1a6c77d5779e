/*
 * An empty class with no fields or methods.
 */
package com.cybevel.cloudinstitute.view;

public class RuntimeRationale {
}
