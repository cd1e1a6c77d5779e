package com.cybevel.cloudinstitute.data;

/**
 * A plain code/msg answer (coupon use).
 */
public class BaseData extends BaseCodeMsg {
}
