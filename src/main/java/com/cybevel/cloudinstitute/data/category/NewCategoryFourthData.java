/*
 * Describes the deepest level of the category tree. It holds an id, a name, a category level, and
 * the parent's id and name, with no child list of its own. The selected flag is the only settable
 * field.
 */
package com.cybevel.cloudinstitute.data.category;

import java.io.Serializable;

public class NewCategoryFourthData implements Serializable {

    private int categoryLevel;
    private int id;
    private String name;
    private int parentId;
    private String parentName;
    private boolean selected;

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
