/*
 * Read-only holder of an id, a name, a float rate and two int markers, hasImageText and hasVideo;
 * TestItemData.TestitemsBean has the same fields plus is_elite.
 */
package com.cybevel.cloudinstitute.data;

public class TestItems {

    private int hasImageText;
    private int hasVideo;
    private int id;
    private String name;
    private float rate;

    public int getHasImageText() {
        return hasImageText;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }
}
