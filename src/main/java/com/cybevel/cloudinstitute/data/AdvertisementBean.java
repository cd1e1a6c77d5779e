/*
 * Adds nothing to BaseCodeMsg; it is that type under another name.
 */
package com.cybevel.cloudinstitute.data;

public class AdvertisementBean extends BaseCodeMsg {
}
