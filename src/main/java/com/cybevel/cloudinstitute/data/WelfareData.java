/*
 * Declares a BaseCodeMsg subclass that adds no fields or methods.
 */
package com.cybevel.cloudinstitute.data;

public class WelfareData extends BaseCodeMsg {
}
