/*
 * Describes a list of withdrawal records on top of the BaseCodeMsg fields. WithdrawList holds the
 * list, and each WithDraw entry has a creation time string, an out_biz_no string, int reason and
 * status codes, and a withdraw name. Everything is read-only through getters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class WithDrawBean extends BaseCodeMsg {

    private WithdrawList withdrawList;

    public WithdrawList getWithdrawList() {
        return withdrawList;
    }

    public static class WithdrawList {

        private List<WithdrawList.WithDraw> list;

        public List<WithdrawList.WithDraw> getList() {
            return list;
        }

        public static class WithDraw {

            private String create_time;
            private String out_biz_no;
            /**
             * reason and status are bare ints, and this class gives no meaning to their values.
             */
            private int reason;
            private int status;
            private String withdraw_name;

            public String getCreate_time() {
                return create_time;
            }

            public String getOut_biz_no() {
                return out_biz_no;
            }

            public int getReason() {
                return reason;
            }

            public int getStatus() {
                return status;
            }

            public String getWithdraw_name() {
                return withdraw_name;
            }
        }
    }
}
