/*
 * Holds an ArrayList of DataEntity items on top of BaseCodeMsg; each item pairs an id with a
 * gruopId.
 */
package com.cybevel.cloudinstitute.data.activity;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.ArrayList;

public class AvtivityCategoryData extends BaseCodeMsg {

    /**
     * Declared as ArrayList rather than List, so callers receive that concrete type.
     */
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int gruopId;
        private int id;

        public int getGruopId() {
            return gruopId;
        }

        public int getId() {
            return id;
        }
    }
}
