/*
 * Holds withdrawal options: an int balance, a binding flag, a rate kept as a string, and warm_t, a
 * list of strings.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class WithdrawSelectData {

    private int balance;
    private boolean has_authorization_binding;
    private String rate;
    private List<String> warm_t;

    public int getBalance() {
        return balance;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getWarm_t() {
        return warm_t;
    }
}
