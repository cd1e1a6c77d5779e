/*
 * Response for medals: data is a list of groups, each holding metalArray entries with an id,
 * image, name, description and a grasp value. A separate dataCount sits beside the list.
 */
package com.cybevel.cloudinstitute.data.medal;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class MedalListData extends BaseCodeMsg {

    private List<DataBean> data;
    /**
     * Kept apart from data.size(), so the two values can differ, and nothing here reconciles them.
     */
    private int dataCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public static class DataBean {

        private List<MetalArrayBean> metalArray;

        public List<MetalArrayBean> getMetalArray() {
            return metalArray;
        }

        public static class MetalArrayBean {

            private int id;
            /**
             * Field and getter names keep their spelling as shown, imge and tagerDesc. Renaming
             * them breaks any reflection-based mapping keyed on field names.
             */
            private String imge;
            private String name;
            private String tagerDesc;
            private int userGrasp;

            public int getId() {
                return id;
            }

            public String getImge() {
                return imge;
            }

            public String getName() {
                return name;
            }

            public String getTagerDesc() {
                return tagerDesc;
            }

            public int getUserGrasp() {
                return userGrasp;
            }
        }
    }
}
