/*
 * Extends BaseCodeMsg with an Experience record and a list of DoExameBean items; both read null
 * when never assigned.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class DoExameLearningBean extends BaseCodeMsg {

    private Experience experience;
    private List<DoExameBean> list;

    public Experience getExperience() {
        return experience;
    }

    public List<DoExameBean> getList() {
        return list;
    }
}
