/*
 * Extends BaseCodeMsg with two read-only flags, hasAnswerRedEnvelopes and hasAuthorizationBinding,
 * both false unless written from outside this class.
 */
package com.cybevel.cloudinstitute.data;

public class PostExamBean extends BaseCodeMsg {

    private boolean hasAnswerRedEnvelopes;
    private boolean hasAuthorizationBinding;

    public boolean isHasAnswerRedEnvelopes() {
        return hasAnswerRedEnvelopes;
    }

    public boolean isHasAuthorizationBinding() {
        return hasAuthorizationBinding;
    }
}
