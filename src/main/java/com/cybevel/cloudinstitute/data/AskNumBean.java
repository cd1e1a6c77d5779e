/*
 * Only the code and msg inherited from BaseCodeMsg; there are no fields of its own.
 */
package com.cybevel.cloudinstitute.data;

public class AskNumBean extends BaseCodeMsg {
}
