/*
 * Answer whose data holds anncla_list, a list of ClassfyList id-and-name entries.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class ClassifyListData extends BaseCodeMsg {

    private ClassifyListBean data;

    public ClassifyListBean getData() {
        return data;
    }

    /**
     * An extra wrapper level between data and the list, so reaching the list takes two null
     * checks.
     */
    public static class ClassifyListBean {

        private ArrayList<ClassfyList> anncla_list;

        public ArrayList<ClassfyList> getAnncla_list() {
            return anncla_list;
        }
    }
}
