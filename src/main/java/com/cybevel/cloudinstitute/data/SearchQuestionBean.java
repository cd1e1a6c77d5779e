package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class SearchQuestionBean extends BaseCodeMsg implements Serializable {

    private List<DoExameBean> list;

    public List<DoExameBean> getList() {
        return list;
    }
}
