/*
 * Holds an int id and a title string, both fixed by the constructor.
 */
package com.cybevel.cloudinstitute.event;

public class ErrorExamEvent {

    private int id;
    private String title;

    public ErrorExamEvent(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
