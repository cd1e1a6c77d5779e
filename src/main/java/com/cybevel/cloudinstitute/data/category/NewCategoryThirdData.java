/*
 * Describes the third level of the category tree: an id, a name, a selected flag and a childList
 * of NewCategoryFourthData entries. Only selected can be set through this class.
 */
package com.cybevel.cloudinstitute.data.category;

import java.io.Serializable;
import java.util.List;

public class NewCategoryThirdData implements Serializable {

    private List<NewCategoryFourthData> childList;
    private int id;
    private String name;
    private boolean selected;

    public List<NewCategoryFourthData> getChildList() {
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
}
