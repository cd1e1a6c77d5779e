/*
 * Serializable response holding a list of logistics entries, each a name with an icon.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class DeliveryListData implements Serializable {

    /**
     * Null, not empty, when never assigned, so callers should check it before iterating.
     */
    private ArrayList<LogisticsListBean> logistics_list;

    public ArrayList<LogisticsListBean> getLogistics_list() {
        return logistics_list;
    }

    /**
     * Static nested and Serializable, so each entry serializes along with the outer list.
     */
    public static class LogisticsListBean implements Serializable {

        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
