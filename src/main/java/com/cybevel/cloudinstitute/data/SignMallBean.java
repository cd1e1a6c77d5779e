/*
 * Adds no members to BaseCodeMsg; it names that type for its own use.
 */
package com.cybevel.cloudinstitute.data;

public class SignMallBean extends BaseCodeMsg {
}
