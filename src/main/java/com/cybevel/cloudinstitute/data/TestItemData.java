/*
 * Pairs an int rightIf with a TestitemsBean; both are read-only, with rightIf reading 0 and
 * testitems null when unset.
 */
package com.cybevel.cloudinstitute.data;

public class TestItemData {

    private int rightIf;
    private TestitemsBean testitems;

    public int getRightIf() {
        return rightIf;
    }

    public TestitemsBean getTestitems() {
        return testitems;
    }

    /**
     * Same fields as the top-level TestItems plus is_elite; hasImageText, hasVideo and is_elite
     * are ints, not booleans, and rate is a float.
     */
    public static class TestitemsBean {

        private int hasImageText;
        private int hasVideo;
        private int id;
        private int is_elite;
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

        public int getIs_elite() {
            return is_elite;
        }

        public String getName() {
            return name;
        }

        public float getRate() {
            return rate;
        }
    }
}
