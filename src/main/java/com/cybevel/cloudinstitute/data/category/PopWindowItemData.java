/*
 * Describes one selectable item by category level, id, name, parent id and parent name, type and
 * selected flag, and every field has a setter. It implements MultiItemEntity and returns the
 * stored itemType from getItemType. A multi-type adapter therefore sees whatever value setItemType
 * last stored.
 */
package com.cybevel.cloudinstitute.data.category;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PopWindowItemData implements Serializable, MultiItemEntity {

    private int categoryLevel;
    private int id;
    /**
     * itemType stays 0 until setItemType is called, so an item left unset reports type 0.
     */
    private int itemType;
    private String name;
    private int parentId;
    private String parentName;
    private boolean selected;
    /**
     * type is separate from itemType, and changing one does not change the other.
     */
    private int type;

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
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

    public void setType(int type) {
        this.type = type;
    }
}
