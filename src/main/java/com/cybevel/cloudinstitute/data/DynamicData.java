/*
 * Extends BaseCodeMsg without adding fields, so it carries only what the superclass holds.
 */
package com.cybevel.cloudinstitute.data;

public class DynamicData extends BaseCodeMsg {
}
