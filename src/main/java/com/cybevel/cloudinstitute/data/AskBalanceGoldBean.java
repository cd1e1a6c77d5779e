/*
 * A BaseCodeMsg response holding the balance of gold and a list of reward choices. It also carries
 * a VIP flag, a price, a count and a remind flag. Apart from each choice's checked flag,
 * everything is read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class AskBalanceGoldBean extends BaseCodeMsg {

    private int balanceGold;
    private List<AskBalanceGoldData> data;
    private int isRackingVip;
    private int num;
    private boolean remind;
    private int vipPayPrice;

    public int getBalanceGold() {
        return balanceGold;
    }

    public List<AskBalanceGoldData> getData() {
        return data;
    }

    public int getIsRackingVip() {
        return isRackingVip;
    }

    public int getNum() {
        return num;
    }

    public boolean isRemind() {
        return remind;
    }

    public int getVipPayPrice() {
        return vipPayPrice;
    }

    public static class AskBalanceGoldData {

        /**
         * checked is the only field with a setter, so a choice list can keep which reward is
         * picked on the items themselves.
         */
        private boolean checked;
        private int rewardGold;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * A choice has no setter for its amount; it only reports the rewardGold it was loaded
         * with.
         */
        public int getRewardGold() {
            return rewardGold;
        }
    }
}
