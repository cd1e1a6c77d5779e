/*
 * Response holding a list of title entries, each an id and a date name string. The list and the
 * fields stay unset until they are filled.
 */
package com.cybevel.cloudinstitute.data.simulation;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class SimulationTitleListData extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dateName;
        private int id;

        public String getDateName() {
            return dateName;
        }

        public int getId() {
            return id;
        }
    }
}
