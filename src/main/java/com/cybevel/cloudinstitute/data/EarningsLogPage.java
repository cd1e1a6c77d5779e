/*
 * Response extending BaseCodeMsg with one page of earnings log rows, nested as page bean, then
 * list, then row. Each row names an earning with a fee, a gold amount and a pay time.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class EarningsLogPage extends BaseCodeMsg {

    private EarningsLogPageBean earningsLogPage;

    public EarningsLogPageBean getEarningsLogPage() {
        return earningsLogPage;
    }

    public static class EarningsLogPageBean {

        private List<EarningsLogPageBean.ListBean> list;

        public List<EarningsLogPageBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String earningsName;
            private int fee;
            /**
             * The field is itself named getGold, so its getter becomes getGetGold.
             */
            private int getGold;
            /**
             * Stored as a String; no time format is parsed here.
             */
            private String payTime;

            public String getEarningsName() {
                return earningsName;
            }

            public int getFee() {
                return fee;
            }

            public int getGetGold() {
                return getGold;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
