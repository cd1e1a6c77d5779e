/*
 * Serializable page of QuestionAnswerItemBean items with page and size numbers; both ints read 0
 * when unset, and getItems returns the stored list itself.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswerData implements Serializable {

    private List<QuestionAnswerItemBean> items;
    private int page;
    private int size;

    public List<QuestionAnswerItemBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }
}
