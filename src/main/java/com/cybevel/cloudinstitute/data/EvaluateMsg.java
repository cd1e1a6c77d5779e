/*
 * Outer class holding only an empty static nested type, EvaluateMsgBean; neither declares fields
 * or methods.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluateMsg {

    public static class EvaluateMsgBean {
    }
}
