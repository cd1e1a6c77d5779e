/*
 * Earnings answer: balance and frozen balance as strings, a has_authorization_binding flag, and a
 * page of ListBean log rows.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CashProfitLog extends BaseCodeMsg {

    /**
     * Strings, so sums need parsing; a missing value stays null, not zero.
     */
    private String balance;
    private String balanceFrozen;
    private CashProfitLogBaen earningsLogPage;
    private boolean has_authorization_binding;

    public String getBalance() {
        return balance;
    }

    public String getBalanceFrozen() {
        return balanceFrozen;
    }

    public CashProfitLogBaen getEarningsLogPage() {
        return earningsLogPage;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }

    /**
     * Holds only the row list, with no paging totals.
     */
    public static class CashProfitLogBaen {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }
}
