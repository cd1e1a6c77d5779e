package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PostExamBean extends BaseCodeMsg implements Serializable {

    private boolean hasAnswerRedEnvelopes;
    private boolean hasAuthorizationBinding;

    public boolean isHasAnswerRedEnvelopes() {
        return hasAnswerRedEnvelopes;
    }

    public boolean isHasAuthorizationBinding() {
        return hasAuthorizationBinding;
    }
}
