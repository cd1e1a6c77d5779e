/*
 * Carries an int id and a title string, both fixed by the constructor and read back through
 * getters.
 */
package com.cybevel.cloudinstitute.event;

public class FavoritePointEvent {

    private int id;
    private String title;

    public FavoritePointEvent(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
