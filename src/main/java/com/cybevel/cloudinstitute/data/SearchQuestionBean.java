/*
 * Extends BaseCodeMsg with a list of DoExameBean entries, returned as stored.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class SearchQuestionBean extends BaseCodeMsg {

    private List<DoExameBean> list;

    public List<DoExameBean> getList() {
        return list;
    }
}
