/*
 * Response holder extending BaseCodeMsg whose data field is a list of NewCategorySecondData items;
 * getData returns the stored list itself, or null if it was never set.
 */
package com.cybevel.cloudinstitute.data.category;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class NewCategorySecondListData extends BaseCodeMsg implements Serializable {
    private List<NewCategorySecondData> data;

    public List<NewCategorySecondData> getData() {
        return data;
    }

    public void setData(List<NewCategorySecondData> data) {
        this.data = data;
    }

}
