/*
 * Event carrying money and frozen-balance strings plus an authorization-binding flag, all read
 * through getters.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateCashEvent {

    private String balanceFrozen;
    private boolean has_authorization_binding;
    private String money;

    /**
     * The order is money, then balanceFrozen; both are strings, so a misordered call silently
     * swaps them.
     */
    public UpdateCashEvent(String money, String balanceFrozen, boolean has_authorization_binding) {
        this.money = money;
        this.balanceFrozen = balanceFrozen;
        this.has_authorization_binding = has_authorization_binding;
    }

    public String getBalanceFrozen() {
        return balanceFrozen;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }

    public String getMoney() {
        return money;
    }
}
