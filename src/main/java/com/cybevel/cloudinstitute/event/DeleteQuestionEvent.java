/*
 * Exposes a public int testItemId that callers assign directly.
 */
package com.cybevel.cloudinstitute.event;

public class DeleteQuestionEvent {

    public int testItemId;
}
