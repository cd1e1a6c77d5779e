/*
 * Describes the second level of the category tree: an id, a name, an int type, a selected flag and
 * a childList of NewCategoryThirdData entries.
 */
package com.cybevel.cloudinstitute.data.category;

import java.io.Serializable;
import java.util.List;

public class NewCategorySecondData implements Serializable {

    private List<NewCategoryThirdData> childList;
    private int id;
    private String name;
    /**
     * selected is the only field with a setter.
     */
    private boolean selected;
    private int type;

    public List<NewCategoryThirdData> getChildList() {
        return childList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }
}
