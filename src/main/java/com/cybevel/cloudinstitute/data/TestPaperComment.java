/*
 * Empty class with no fields or methods of its own.
 */
package com.cybevel.cloudinstitute.data;

public class TestPaperComment {
}
