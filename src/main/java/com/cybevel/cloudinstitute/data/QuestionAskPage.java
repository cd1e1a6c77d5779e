/*
 * Serializable page holding a list of AskPage and a totalRow count; totalRow reads 0 when unset
 * and is independent of the list's size.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class QuestionAskPage implements Serializable {

    private List<AskPage> list;
    private int totalRow;

    public List<AskPage> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
