/*
 * Declares an empty type with no fields or methods, so only its type itself can be used.
 */
package com.cybevel.cloudinstitute.data;

public class CheckBean {
}
