/*
 * Serializable holder of one question_id, read-only with no setter.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CollectQuestion implements Serializable {

    private int question_id;

    public int getQuestion_id() {
        return question_id;
    }
}
