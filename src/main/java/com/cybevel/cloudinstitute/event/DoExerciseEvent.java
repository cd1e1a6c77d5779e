/*
 * Read-only holder of two boolean flags, authorization and hasRedEnvelopes, each returned by its
 * own getter.
 */
package com.cybevel.cloudinstitute.event;

public class DoExerciseEvent {

    private boolean authorization;
    private boolean hasRedEnvelopes;

    public boolean isAuthorization() {
        return authorization;
    }

    public boolean isHasRedEnvelopes() {
        return hasRedEnvelopes;
    }
}
