/*
 * Event exposing one int position through its getter only.
 */
package com.cybevel.cloudinstitute.event.questionbank;

public class QuestionBankPositionEvent {

    private int position;

    public int getPosition() {
        return position;
    }
}
