/*
 * Carries an int id fixed at construction and read by getId.
 */
package com.cybevel.cloudinstitute.event;

public class DeleteAskAnswerSuccessEvent {

    private int id;

    public DeleteAskAnswerSuccessEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
