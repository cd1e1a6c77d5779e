package com.cybevel.cloudinstitute.data.simulation;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import java.util.List;

public class SimulationTitleListData extends BaseCodeMsg {

    private List<SimulationTitleListData.DataBean> data;

    public List<SimulationTitleListData.DataBean> getData() {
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
