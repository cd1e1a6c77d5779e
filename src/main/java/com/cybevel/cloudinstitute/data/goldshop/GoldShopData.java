/*
 * One gold shop entry holding cover and description strings, an integer gold value, an id, a title
 * and an integer type. All fields are read only, through getters.
 */
package com.cybevel.cloudinstitute.data.goldshop;

public class GoldShopData {

    private String cover;
    private String description;
    private int gold;
    private int id;
    private String title;
    private int type;

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
